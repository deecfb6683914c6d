package com.google.common.collect;

import java.util.function.BinaryOperator;

public final /* synthetic */ class Oooooo implements BinaryOperator {
    public static final /* synthetic */ Oooooo o0OO00O0 = new Oooooo();

    private /* synthetic */ Oooooo() {
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        ImmutableTable.Builder builder = (ImmutableTable.Builder) obj;
        builder.combine((ImmutableTable.Builder) obj2);
        return builder;
    }
}
