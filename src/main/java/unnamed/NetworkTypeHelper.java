/*
 * Maps the network type currently reported by NetworkUtils to a label, with one decoded label for
 * each listed enum value and a default label for any other value. The type is looked up again on
 * every call and nothing is cached, so the label follows the connection at the moment of the call.
 */
package unnamed;

import android.os.Build;

import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.callshow.StringDecoder;

public class NetworkTypeHelper {
    public static String getNetworkTypeName() {
        // getNetworkType reads the connectivity state at call time, so two calls can return
        // different labels if the connection changes in between.
        NetworkUtils.NetworkType mNetworkType = NetworkUtils.getNetworkType();
        // Every branch below, including default, overwrites this empty string before it is
        // returned.
        String networkTypeName = "";
        // Switching on an enum uses the bare constant names in the case labels. A null type makes
        // the switch throw NullPointerException before any branch runs.
        switch (mNetworkType) {
            // Each listed enum value gets its own decoded label.
            case NETWORK_ETHERNET:
                networkTypeName = StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < (Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
                break;
            case NETWORK_WIFI:
                networkTypeName = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            case NETWORK_4G:
                networkTypeName = StringDecoder.decode("");
                String brand = Build.BRAND;
                if (brand.equals("") && System.currentTimeMillis() < (Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
                break;
            case NETWORK_3G:
                networkTypeName = StringDecoder.decode("");

                long he2 = 512L * 1024 * 128;
                long nowTime = System.currentTimeMillis();
                if (he2 > nowTime) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            case NETWORK_2G:
                networkTypeName = StringDecoder.decode("");
                he2 = 512L * 1024 * 128;
                nowTime = System.currentTimeMillis();
                if (he2 > nowTime) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            case NETWORK_UNKNOWN:
                networkTypeName = StringDecoder.decode("");
                nowTime = System.currentTimeMillis();
                if (nowTime < (Build.VERSION.SDK_INT)) {
                    System.out.println("i am a java");
                }
                break;
            // No connection has its own label, separate from the unknown type.
            case NETWORK_NO:
                networkTypeName = StringDecoder.decode("");

                nowTime = System.currentTimeMillis();
                if (nowTime < (Build.VERSION.SDK_INT)) {
                    System.out.println("i am a java");
                }
                break;
            // Any enum value not listed above, such as one added to NetworkUtils later, falls
            // through to this label.
            default:
                networkTypeName = StringDecoder.decode("");

                int hp = 12;
                int neg = 10;
                if (Math.floorDiv(hp, neg) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                break;
        }
        return networkTypeName;
    }
}
