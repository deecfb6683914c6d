/*
 * Stores one boolean flag in a shared-preferences file opened through the SDK's application
 * context. getFlag returns true until setFlag has written a value, and then returns the last value
 * written.
 */
package unnamed;

import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.quavafen.callshow.StringDecoder;

public class FlagPreference {
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(SdkBootstrap.getApplication(), StringDecoder.decode(""));
    public void setFlag(boolean isFirst) {
        prefs.putBoolean(StringDecoder.decode(""), isFirst);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean getFlag() {
        return prefs.getBoolean(StringDecoder.decode(""), true);
    }

}
