/*
 * Static pass-throughs to ErrorFormatter: format and concat both call format, formatCode and
 * prepare both call builder, and measure calls toLong. The class has no behaviour of its own, so
 * any change in results belongs in ErrorFormatter.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;

/**
 * 拼接日志/错误信息的小工具, 同 ErrorFormatter
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static String format(String separator, StringBuilder builder, Object message) {
        return ErrorFormatter.format(separator, builder, message);
    }

    public static String concat(String separator, StringBuilder builder, Object message) {
        return ErrorFormatter.format(separator, builder, message);
    }

    public static StringBuilder formatCode(Object code) {
        return ErrorFormatter.builder(code);
    }

    public static StringBuilder prepare(Object tag) {
        return ErrorFormatter.builder(tag);
    }

    public static long measure(String first, String second) {
        return ErrorFormatter.toLong(first, second);
    }
}
