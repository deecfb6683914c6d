/*
 * Puts a value into the caller's map and returns the decoded next key in one call; decodeLong
 * forwards to ErrorFormatter.toLong.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;

import java.util.Map;

/**
 * 往参数表里放值并解出下一个 (隐藏的) 键
 */
public final class StringMapUtils {

    private StringMapUtils() {
    }

    /** map 中放入 key -> value, 返回解出的 nextKey */
    public static String putDecoded(String nextKey, Map<String, Object> map, String key, Object value) {
        // The put runs before decoding and overwrites any existing value for key.
        map.put(key, value);
        return StringDecoder.decode(nextKey);
    }

    public static long decodeLong(String first, String second) {
        return ErrorFormatter.toLong(first, second);
    }
}
