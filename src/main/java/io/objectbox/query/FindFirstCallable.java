/*
 * Packs a Query's native first-result lookup into a Callable. The query's handle and cursor handle
 * are read only when call runs, and on whichever thread runs it.
 */
package io.objectbox.query;

import java.util.concurrent.Callable;

public final class FindFirstCallable implements Callable {
    public final Query query;

    @Override
    public final Object call() {
        Query query = this.query;
        Object result = query.nativeFindFirst(query.handle, query.cursorHandle());
        // Eager relations are resolved here, so callers receive the entity with them already
        // loaded.
        query.resolveEagerRelation(result);
        return result;
    }

    public FindFirstCallable(Query query) {
        this.query = query;
    }
}
