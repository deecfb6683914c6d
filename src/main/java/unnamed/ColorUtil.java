/*
 * Turns a color string into an int through Color.parseColor, which throws IllegalArgumentException
 * for unknown text.
 */
package unnamed;

import android.graphics.Color;

/**
 * 颜色的网页写法 (#RRGGBB) 转成颜色值
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    public static int resolveColor(String color) {
        return Color.parseColor(color);
    }
}
