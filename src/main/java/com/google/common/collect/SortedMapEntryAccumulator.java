/*
 * Adds one input element to an ImmutableSortedMap.Builder, taking both its key and its value from
 * that element through the two stored functions. The first argument must be the builder, or the
 * cast fails. A key added twice makes the builder's build fail.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final /* synthetic */ class SortedMapEntryAccumulator implements BiConsumer {
    public final /* synthetic */ Function keyFunction;
    public final /* synthetic */ Function valueFunction;

    public /* synthetic */ SortedMapEntryAccumulator(Function keyFunction, Function valueFunction) {
        this.keyFunction = keyFunction;
        this.valueFunction = valueFunction;
    }

    public final /* synthetic */ void accept(Object obj, Object obj2) {
        Function function = this.keyFunction;
        Function function2 = this.valueFunction;
        ((ImmutableSortedMap.Builder) obj).put(function.apply(obj2), function2.apply(obj2));
    }
}
