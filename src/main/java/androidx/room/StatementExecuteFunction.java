/*
 * Wraps SupportSQLiteStatement.execute() as a stateless Function. apply casts its argument, runs
 * the statement and always returns null, so running a statement can be passed wherever a Function
 * is expected.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

public final /* synthetic */ class StatementExecuteFunction implements Function {
    public static final /* synthetic */ StatementExecuteFunction INSTANCE = new StatementExecuteFunction();

    private /* synthetic */ StatementExecuteFunction() {
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        ((SupportSQLiteStatement) obj).execute();
        return null;
    }
}
