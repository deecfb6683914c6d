// Stand-in for part of the Pangle AppLog SDK (com.bytedance.applog), which no registry serves (the
// first commit holds some of its classes, which extend this): a check whose subclass computes the
// answer in execute(); get() runs it.
package com.bytedance.applog;

public abstract class Checker<T> {
    public abstract T execute(Object[] args);

    public T get(Object... args) {
        return execute(args);
    }
}
