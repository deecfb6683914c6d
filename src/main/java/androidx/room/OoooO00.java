package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

public final /* synthetic */ class OoooO00 implements Function {
    public static final /* synthetic */ OoooO00 o0OO00O0 = new OoooO00();

    private /* synthetic */ OoooO00() {
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        ((SupportSQLiteStatement) obj).execute();
        return null;
    }
}
