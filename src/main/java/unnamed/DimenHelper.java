/*
 * Resolves a dimension resource id by reflection and caches its pixel size: it loads a class named
 * by a decoded string, creates an instance, reads a decoded field and parses that field's value as
 * an int id. Any exception is printed and leaves the cached value as it was.
 */
package unnamed;

import android.content.res.Resources;

import com.quavafen.callshow.StringDecoder;

public class DimenHelper {
    private static int cachedDimen;

    public static int getDimenPixelSize(Resources resources) {
        // Only a positive cached value short-circuits. Zero means unresolved, so a null Resources,
        // a failed lookup or a zero-sized dimension is retried on the next call.
        if (cachedDimen > 0) {
            return cachedDimen;
        }
        try {
            if (resources != null) {
                Class<?> clazz = Class.forName(StringDecoder.decode(""));
                Object object = clazz.newInstance();
                Object value = clazz.getField(StringDecoder.decode("")).get(object);
                int i = Integer.parseInt(value.toString());
                cachedDimen = resources.getDimensionPixelSize(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedDimen;
    }
}
