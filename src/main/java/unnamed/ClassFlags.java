/*
 * Holds one mutable process-wide int, 0 until set, with no synchronization.
 */
package unnamed;

/**
 * 下载线程工厂创建时读取的状态值
 */
public final class ClassFlags {
    public static int state;

    private ClassFlags() {
    }
}
