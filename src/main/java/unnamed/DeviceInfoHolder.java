/*
 * Immutable holder of a value that may be absent. Every absent holder is the one EMPTY instance:
 * of rejects null, ofNullable and success turn null into EMPTY, and failure always gives EMPTY.
 * getInfo with an argument returns the value or the given fallback.
 */
package unnamed;

/**
 * 可能为空的值 (成功时有值, 失败或为空时无值)
 */
public final class DeviceInfoHolder<T> {

    /**
     * Holds no value, so one instance serves every type through an unchecked cast.
     */
    private static final DeviceInfoHolder<?> EMPTY = new DeviceInfoHolder<>(null);

    private final T value;

    private DeviceInfoHolder(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> DeviceInfoHolder<T> getInfo() {
        return (DeviceInfoHolder<T>) EMPTY;
    }

    public static <T> DeviceInfoHolder<T> of(T value) {
        // of(null) throws NullPointerException; ofNullable is the entry point when null is
        // possible.
        if (value == null) {
            throw new NullPointerException();
        }
        return new DeviceInfoHolder<>(value);
    }

    public static <T> DeviceInfoHolder<T> ofNullable(T value) {
        return value == null ? getInfo() : new DeviceInfoHolder<>(value);
    }

    public static <T> DeviceInfoHolder<T> success(T value) {
        return ofNullable(value);
    }

    public static <T> DeviceInfoHolder<T> failure() {
        return getInfo();
    }

    public boolean isPresent() {
        return value != null;
    }

    public void ifPresent(ResultConsumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    /**
     * e.g. an empty holder given none returns none, while a holder of a returns a.
     */
    public T getInfo(T other) {
        return value != null ? value : other;
    }
}
