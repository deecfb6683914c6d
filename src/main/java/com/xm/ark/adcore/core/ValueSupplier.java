/*
 * Generic interface whose single method yields a value of type T.
 */
package com.xm.ark.adcore.core;

/**
 * 值供应接口
 */
public interface ValueSupplier<T> {
    T get();
}
