/*
 * Persists one string in a preference store opened on the SDK application under a decoded file
 * name. saveValue and loadValue pass the same argument to StringDecoder.decode to get their key.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

public class StringPrefStore {
    private final SharePrefenceUtils prefs;

    public StringPrefStore() {
        // The store is opened here, so build this object only once SdkBootstrap can supply the
        // application.
        prefs = new SharePrefenceUtils(SdkBootstrap.getApplication(), StringDecoder.decode(""));
    }

    public void saveValue(String v) {
        prefs.putString(StringDecoder.decode(""), v);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String loadValue() {
        String v = prefs.getString(StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return v;
    }
}
