/*
 * Merges two ImmutableTable.Builder instances by adding the second's cells to the first and
 * returning the first, so the left builder changes in place. The class holds no state, so one
 * shared INSTANCE serves every call.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

public final /* synthetic */ class TableBuilderCombiner implements BinaryOperator {
    public static final /* synthetic */ TableBuilderCombiner INSTANCE = new TableBuilderCombiner();

    private /* synthetic */ TableBuilderCombiner() {
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        ImmutableTable.Builder builder = (ImmutableTable.Builder) obj;
        builder.combine((ImmutableTable.Builder) obj2);
        return builder;
    }
}
