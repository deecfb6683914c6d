/*
 * Static string-building helpers in three groups. The first is concat and its fixed-arity
 * wrappers. The second is builder helpers that append to a caller's StringBuilder and return it or
 * its text. The third is aliases that forward to ErrorFormatter, StringMapUtils or StringDecoder.
 * The log family decodes the tag and each part before writing to Logcat. A few arithmetic helpers
 * (trimEnd, centerOffset, interpolate) and class-name helpers stand apart, and nothing here keeps
 * state.
 */
package unnamed;

/**
 * 拼接字符串的小工具 (把若干值依次接成一个字符串或接到 StringBuilder 后面)
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** 依次拼接各值 (StringBuilder 取其当前内容) */
    public static String concat(Object... parts) {
        // append(Object) goes through String.valueOf, so a null part shows as "null": concat("a",
        // null, 3) gives "anull3", and no arguments gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * Same as concat; format specifiers are not read, so "%d" passes through as text.
     */
    public static String format(Object... parts) {
        return concat(parts);
    }

    /** 描述一个广告加载器: 前缀、加载器、后缀依次拼接 */
    public static String describeLoader(String prefix, String separator, Object loader, String suffix) {
        // Example: ("Loader", ": ", loader, " failed") gives "Loader: " followed by
        // loader.toString() and " failed".
        return concat(prefix, separator, loader, suffix);
    }

    /** 接到 builder 后面并返回结果字符串 */
    public static String appendAll(StringBuilder builder, Object... parts) {
        // Changes the caller's builder in place and returns its whole content, including what it
        // held before.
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
        // getAndIncrement appends the old value: counter 4 appends "4" and leaves the counter at
        // 5.
        return builder.append(counter.getAndIncrement()).toString();
    }

    public static StringBuilder newBuilder(Object start) {
        // String.valueOf turns a null start into the text "null" instead of throwing.
        return new StringBuilder(String.valueOf(start));
    }

    public static StringBuilder appendString(StringBuilder builder, Object value, String next) {
        return builder.append(value).append(next);
    }

    /**
     * The typed overloads only choose which StringBuilder.append runs; true appends "true", and 7
     * appends "7".
     */
    public static StringBuilder appendBoolean(StringBuilder builder, boolean value, String next) {
        return builder.append(value).append(next);
    }

    public static StringBuilder appendInt(StringBuilder builder, int value, String next) {
        return builder.append(value).append(next);
    }

    /** 以 value 开头的 StringBuilder (错误码等) */
    public static StringBuilder builder(Object value) {
        return ErrorFormatter.builder(value);
    }

    /**
     * intToString, codeToString, codeOf, formatCode, fromInt, codeText, errorCode and toText all
     * return ErrorFormatter.builder of their argument.
     */
    public static StringBuilder intToString(Object code) {
        return ErrorFormatter.builder(code);
    }

    public static StringBuilder codeToString(Object code) {
        return ErrorFormatter.builder(code);
    }

    public static StringBuilder codeOf(Object code) {
        return ErrorFormatter.builder(code);
    }

    public static StringBuilder formatCode(Object code) {
        return ErrorFormatter.builder(code);
    }

    public static StringBuilder fromInt(Object code) {
        return ErrorFormatter.builder(code);
    }

    /** builder 后接上 (隐藏的) 分隔符与 message, 返回结果字符串 */
    public static String join(String separator, StringBuilder builder, Object message) {
        return ErrorFormatter.format(separator, builder, message);
    }

    /**
     * Alias of join.
     */
    public static String joinFields(String separator, StringBuilder builder, Object message) {
        return ErrorFormatter.format(separator, builder, message);
    }

    /** 接上 value 与 (隐藏的) 文本 */
    public static StringBuilder appendField(StringBuilder builder, Object value, String next) {
        // next is decoded before it is appended, unlike appendString, which appends it as given.
        return builder.append(value).append(com.quavafen.callshow.StringDecoder.decode(next));
    }

    /**
     * appendWith, appendPart, appendStringField, appendTag and append all forward to appendField.
     */
    public static StringBuilder appendWith(StringBuilder builder, Object value, String next) {
        return appendField(builder, value, next);
    }

    /** map 中放入 key -> value, 返回解出的 nextKey */
    public static String nextKey(String nextKey, java.util.Map<String, Object> map, String key, Object value) {
        return StringMapUtils.putDecoded(nextKey, map, key, value);
    }

    /**
     * toLong, toLongValue, getValue, compare, compareText and numericValue all return
     * ErrorFormatter.toLong of the same two strings, whatever the name.
     */
    public static long toLong(String first, String second) {
        return ErrorFormatter.toLong(first, second);
    }

    public static long toLongValue(String first, String second) {
        return ErrorFormatter.toLong(first, second);
    }

    /** 调试日志: 第一段为 tag, 其余依次拼成内容 */
    public static void log(String tag, String... parts) {
        // The tag and every part are decoded separately, and the parts are joined with no
        // separator.
        android.util.Log.d(com.quavafen.callshow.StringDecoder.decode(tag), concatDecoded(parts));
    }

    public static void logError(String tag, String... parts) {
        // Same as log, but at error priority.
        android.util.Log.e(com.quavafen.callshow.StringDecoder.decode(tag), concatDecoded(parts));
    }

    /**
     * Shared by log and logError; no parts gives an empty message.
     */
    private static String concatDecoded(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(com.quavafen.callshow.StringDecoder.decode(part));
        }
        return sb.toString();
    }

    /**
     * concatThree, concat3, concatFour and concat4 are fixed-arity forms of concat.
     */
    public static String concatThree(Object first, Object second, Object third) {
        return concat(first, second, third);
    }

    public static String concat3(Object first, Object second, Object third) {
        return concat(first, second, third);
    }

    public static String concatFour(Object first, Object second, Object third, Object fourth) {
        return concat(first, second, third, fourth);
    }

    public static String concat4(Object first, Object second, Object third, Object fourth) {
        return concat(first, second, third, fourth);
    }

    /** 以 (隐藏的) 文本开头的 StringBuilder */
    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(com.quavafen.callshow.StringDecoder.decode(start));
    }

    public static StringBuilder builderOf(Object start) {
        // Alias of newBuilder, so null becomes "null".
        return newBuilder(start);
    }

    /** url 后依次接上两段参数 */
    public static StringBuilder buildUrl(String url, String first, String second) {
        // url must not be null, since the StringBuilder(String) constructor throws on null; first
        // and second are appended as given, with no separator.
        return new StringBuilder(url).append(first).append(second);
    }

    /** builder 后接上 (隐藏的) 文本, 返回结果字符串 */
    public static String build(String tail, StringBuilder builder) {
        return builder.append(com.quavafen.callshow.StringDecoder.decode(tail)).toString();
    }

    public static StringBuilder appendPart(StringBuilder builder, Object value, String next) {
        return appendField(builder, value, next);
    }

    public static StringBuilder appendStringField(StringBuilder builder, Object value, String next) {
        return appendField(builder, value, next);
    }

    public static StringBuilder appendTag(StringBuilder builder, Object value, String next) {
        return appendField(builder, value, next);
    }

    public static StringBuilder append(StringBuilder builder, Object value, String next) {
        return appendField(builder, value, next);
    }

    /** 接上 value、引号与收尾字符, 返回结果字符串 */
    public static String appendAndClose(StringBuilder builder, Object value, char quote, char close) {
        // Example: builder "id=", value 5, quote ' and close ] give "id=5']".
        return builder.append(value).append(quote).append(close).toString();
    }

    public static String appendBooleanAndClose(StringBuilder builder, boolean value, char close) {
        // Appends true or false and then close, with no quote.
        return builder.append(value).append(close).toString();
    }

    /** 接上计数器当前值 (随后加一) 并返回结果字符串 */
    public static String appendCount(java.util.concurrent.atomic.AtomicInteger counter, StringBuilder builder) {
        // appendCount and appendCounter are aliases of appendAndIncrement.
        return appendAndIncrement(counter, builder);
    }

    public static String appendCounter(java.util.concurrent.atomic.AtomicInteger counter, StringBuilder builder) {
        return appendAndIncrement(counter, builder);
    }

    public static StringBuilder codeText(Object code) {
        return ErrorFormatter.builder(code);
    }

    public static StringBuilder errorCode(Object code) {
        return ErrorFormatter.builder(code);
    }

    public static StringBuilder toText(Object code) {
        return ErrorFormatter.builder(code);
    }

    public static long getValue(String first, String second) {
        return ErrorFormatter.toLong(first, second);
    }

    public static long compare(String first, String second) {
        return ErrorFormatter.toLong(first, second);
    }

    public static long compareText(String first, String second) {
        return ErrorFormatter.toLong(first, second);
    }

    public static long numericValue(String first, String second) {
        return ErrorFormatter.toLong(first, second);
    }

    /** 去掉尾部: 取 [start, 长度 + delta) 一段 */
    public static String trimEnd(String value, int delta, int start) {
        // delta counts back from the end: "abcdef" with delta -2 and start 1 gives substring(1,
        // 4), which is "bcd". An end past the length or before start throws
        // StringIndexOutOfBoundsException.
        return value.substring(start, value.length() + delta);
    }

    /** 区间 [start, end] 按 parts 等分后的位置: (end - start) / parts + origin */
    public static int centerOffset(int end, int start, int parts, int origin) {
        // Integer division truncates before origin is added: end 10, start 3, parts 2 and origin
        // 100 give 7 / 2 = 3, so 103. parts 0 throws ArithmeticException.
        return (end - start) / parts + origin;
    }

    /** 从 origin 起移动 (to - from) 的 fraction 倍 */
    public static float interpolate(float to, float from, float fraction, float origin) {
        // Example: to 10, from 2, fraction 0.5 and origin 1 give 1 + 8 * 0.5 = 5. fraction is not
        // clamped, so values outside 0 to 1 land beyond the span.
        return origin + (to - from) * fraction;
    }

    /**
     * logEvent, process, processStrings, record, register and combine are all aliases of log.
     */
    public static void logEvent(String tag, String... parts) {
        log(tag, parts);
    }

    public static void process(String tag, String... parts) {
        log(tag, parts);
    }

    public static void processStrings(String tag, String... parts) {
        log(tag, parts);
    }

    public static void record(String tag, String... parts) {
        log(tag, parts);
    }

    public static void register(String tag, String... parts) {
        log(tag, parts);
    }

    public static void combine(String tag, String... parts) {
        log(tag, parts);
    }

    /** 包名与类名接成完整类名; 包名为空时就是类名本身 */
    public static String joinPackage(String packageName, String className) {
        // Example: ("com.a", "B") gives "com.a.B", while ("", "B") and (null, "B") both give "B".
        if (packageName == null || packageName.isEmpty()) {
            return className;
        }
        return packageName + "." + className;
    }

    /** 模块服务接口的默认实现类名: 接口内嵌的 EmptyService */
    public static String toImplName(String interfaceName) {
        // $ is the binary-name separator for a nested class, so "com.a.Api" gives
        // "com.a.Api$EmptyService", the form Class.forName accepts.
        return interfaceName + "$EmptyService";
    }

    /** 作键用的文字: null 当作空串, 去掉首尾空白 */
    public static String normalize(String value) {
        // Example: "  x " gives "x" and null gives ""; inner spaces stay.
        return value == null ? "" : value.trim();
    }
}
