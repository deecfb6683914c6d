/*
 * Holds a clicked ad's package name, app name and click time, with Gson names on the package and
 * time fields, and counts itself expired three days after the click.
 */
package unnamed;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

public class ClickRecord {

    @SerializedName("adAppPackageName")
    private String adAppPackageName;
    private String appName;
    @SerializedName("clickTime")
    private long clickTime;

    public void setAppName(String appName) {
        this.appName = appName;
        for (int i = 0; i < 10; i++) {}
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
        for (int i = 0; i < 10; i++) {}
    }

    public String getAppName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return appName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    // 3天失效
    public boolean isExpired() {
        // 3 * 24 * 3600 * 1000L is 259,200,000 ms; because the check is >=, a click exactly 72
        // hours old is already expired, and a clickTime left at 0 is expired too.
        boolean expired = System.currentTimeMillis() - clickTime >= 3 * 24 * 3600 * 1000L;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return expired;
    }

    @Override
    public String toString() {
        // Only the package name and click time appear in the text; appName is not included.
        return com.quavafen.callshow.StringDecoder.decode("") + adAppPackageName + '\'' +
                com.quavafen.callshow.StringDecoder.decode("") + clickTime +
                '}';
    }
}
