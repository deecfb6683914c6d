/*
 * Static helpers that build error text. A StringBuilder is started from a code or from decoded
 * text, and format then appends a decoded separator and the message and returns the string. The
 * many methods with the same signature all route to builder or format, so they behave identically.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;

/**
 * 拼接错误信息的小工具: 错误码放进 StringBuilder, 再接上 (隐藏的) 分隔符与错误描述
 */
public final class ErrorFormatter {

    private ErrorFormatter() {
    }

    /** builder 后接上分隔符与 message, 返回结果字符串 */
    public static String format(String separator, StringBuilder builder, Object message) {
        // This changes the builder it is given, so calling format twice on one builder appends
        // twice.
        return builder.append(StringDecoder.decode(separator)).append(message).toString();
    }

    public static String formatPlaceholders(String separator, StringBuilder builder, Object message) {
        return format(separator, builder, message);
    }

    public static String formatError(String separator, StringBuilder builder, Object message) {
        return format(separator, builder, message);
    }

    public static String concat(String separator, StringBuilder builder, Object message) {
        return format(separator, builder, message);
    }

    public static String concat(String first, String second) {
        // Each half is decoded separately and the two results are joined with nothing between
        // them.
        return StringDecoder.decode(first) + StringDecoder.decode(second);
    }

    /** 以 value 开头的 StringBuilder */
    public static StringBuilder builder(Object value) {
        // append(Object) goes through String.valueOf, so a null code gives the text null instead
        // of throwing.
        return new StringBuilder().append(value);
    }

    public static StringBuilder valueOf(Object code) {
        return builder(code);
    }

    public static StringBuilder codeOf(Object code) {
        return builder(code);
    }

    public static StringBuilder stringOf(Object code) {
        return builder(code);
    }

    public static StringBuilder toCode(Object code) {
        return builder(code);
    }

    public static StringBuilder intToString(Object code) {
        return builder(code);
    }

    public static StringBuilder codeToString(Object code) {
        return builder(code);
    }

    /** 以 (隐藏的) 文本开头的 StringBuilder */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(StringDecoder.decode(text));
    }

    /** (a - b) * c + d */
    public static float subMulAdd(float a, float b, float c, float d) {
        // Example: subMulAdd(5, 1, 2, 3) = (5 - 1) * 2 + 3 = 11.
        return (a - b) * c + d;
    }

    /** 解出两段文本, 返回当前时间 (毫秒) */
    public static long toLong(String first, String second) {
        StringDecoder.decode(first);
        StringDecoder.decode(second);
        return System.currentTimeMillis();
    }
}
