/*
 * Examples: null gives (false, ""), "" gives (false, "") and "abc" gives (true, "abc"), so the
 * second part is never null.
 */
package unnamed;

import android.text.TextUtils;

import kotlin.Pair;

/**
 * 把一段会话信息拆成 (是否有效, 内容): 非空即有效
 */
public final class PairFactory {

    private PairFactory() {
    }

    public static Pair<Boolean, String> parse(String info) {
        return new Pair<>(!TextUtils.isEmpty(info), info == null ? "" : info);
    }
}
