package unnamed;

/**
 * 拼接字符串的小工具 (把若干值依次接成一个字符串或接到 StringBuilder 后面)
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /** 依次拼接各值 (StringBuilder 取其当前内容) */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String format(Object... parts) {
        return concat(parts);
    }

    /** 描述一个广告加载器: 前缀、加载器、后缀依次拼接 */
    public static String describeLoader(String prefix, String separator, Object loader, String suffix) {
        return concat(prefix, separator, loader, suffix);
    }

    /** 接到 builder 后面并返回结果字符串 */
    public static String appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** 接上 value 与 tail 后返回结果字符串 */
    public static String appendAndBuild(StringBuilder builder, Object value, Object tail) {
        return builder.append(value).append(tail).toString();
    }

    /** 接上计数器当前值 (随后加一) 并返回结果字符串 */
    public static String appendAndIncrement(java.util.concurrent.atomic.AtomicInteger counter, StringBuilder builder) {
        return builder.append(counter.getAndIncrement()).toString();
    }

    public static StringBuilder newBuilder(Object start) {
        return new StringBuilder(String.valueOf(start));
    }

    public static StringBuilder appendString(StringBuilder builder, Object value, String next) {
        return builder.append(value).append(next);
    }

    public static StringBuilder appendBoolean(StringBuilder builder, boolean value, String next) {
        return builder.append(value).append(next);
    }

    public static StringBuilder appendInt(StringBuilder builder, int value, String next) {
        return builder.append(value).append(next);
    }
}
