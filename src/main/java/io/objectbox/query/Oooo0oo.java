package io.objectbox.query;

import java.util.concurrent.Callable;

public final class Oooo0oo implements Callable {
    public final Query ooooOOoO;

    @Override
    public final Object call() {
        Query query = this.ooooOOoO;
        Object result = query.nativeFindFirst(query.handle, query.cursorHandle());
        // Eager relations are resolved here, so callers receive the entity with them already
        // loaded.
        query.resolveEagerRelation(result);
        return result;
    }

    public Oooo0oo(Query query) {
        this.ooooOOoO = query;
    }
}
