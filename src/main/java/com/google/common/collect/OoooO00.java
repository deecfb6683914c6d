package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final /* synthetic */ class OoooO00 implements BiConsumer {
    public final /* synthetic */ Function o0OO00O0;
    public final /* synthetic */ Function ooOoO0OO;

    public /* synthetic */ OoooO00(Function keyFunction, Function valueFunction) {
        this.o0OO00O0 = keyFunction;
        this.ooOoO0OO = valueFunction;
    }

    public final /* synthetic */ void accept(Object obj, Object obj2) {
        Function function = this.o0OO00O0;
        Function function2 = this.ooOoO0OO;
        ((ImmutableSortedMap.Builder) obj).put(function.apply(obj2), function2.apply(obj2));
    }
}
