/*
 * Single-method callback, usable as a lambda, that takes one result of type T.
 */
package unnamed;

/**
 * 接收一个结果
 */
public interface ResultConsumer<T> {
    void accept(T t);
}
