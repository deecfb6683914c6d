/*
 * Builds a ParameterizedType at runtime from a raw class and type arguments, so a JSON parser can
 * be given a nested generic type that erasure would otherwise hide. equals accepts any
 * ParameterizedType implementation with the same raw type, no owner and equal arguments, so it can
 * match types produced by reflection.
 */
package com.obraren.tool.network.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

/**
 * 运行时拼出的泛型类型, 如 ResponseBean&lt;List&lt;T&gt;&gt;, 交给 JSON 解析
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class<?> rawType;
    private final Type[] typeArguments;

    public ParameterizedTypeImpl(Class<?> rawType, Type[] typeArguments) {
        this.rawType = rawType;
        this.typeArguments = typeArguments;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // A copy is returned, so callers cannot change this type's arguments through the array
        // they get back.
        return typeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        // Always null, so the result describes a top-level class such as ResponseBean, never a
        // nested inner type.
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParameterizedType)) {
            return false;
        }
        ParameterizedType other = (ParameterizedType) o;
        return rawType.equals(other.getRawType()) && other.getOwnerType() == null
                && Arrays.equals(typeArguments, other.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        // With no owner, this equals the JDK's hash formula, because XOR with the owner's hash 0
        // changes nothing. That keeps it consistent with equals across implementations.
        return Arrays.hashCode(typeArguments) ^ Objects.hashCode(rawType);
    }
}
