package unnamed;

/**
 * 判断, 接受参数t, 返回布尔值
 */
public interface Predicate<T> {

    boolean test(T t);
}
