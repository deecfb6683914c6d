/*
 * Static string helpers. appendAndBuild appends StringDecoder's result for the text and returns
 * the builder's whole content, while concat and valueOf forward to ErrorFormatter.format and
 * ErrorFormatter.builder.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;

/**
 * 拼接字符串的小工具, 同 ErrorFormatter
 */
public final class StringConcat {

    private StringConcat() {
    }

    /** builder 后接上 (隐藏的) 文本, 返回结果字符串 */
    public static String appendAndBuild(String text, StringBuilder builder) {
        return builder.append(StringDecoder.decode(text)).toString();
    }

    public static String concat(String separator, StringBuilder builder, Object message) {
        return ErrorFormatter.format(separator, builder, message);
    }

    public static StringBuilder valueOf(Object code) {
        return ErrorFormatter.builder(code);
    }
}
