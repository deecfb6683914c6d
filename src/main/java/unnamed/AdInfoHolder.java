/*
 * Wraps an ad statistics bean together with the moment it was wrapped and the ad's app package
 * name, which is read once at construction. Instances come only from create, which returns null
 * for a null bean or an empty package name, so every holder it returns carries a non-empty package
 * name.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * Holder实体类
 *
 */
public class AdInfoHolder {

    /**
     * Wall-clock milliseconds taken in create, so callers can tell how long ago the bean was
     * wrapped.
     */
    private final long createTime;       //Holder创建时间
    public final StatisticsAdBean bean;

    private final String packageName;

    private AdInfoHolder(StatisticsAdBean bean, long createTime) {
        this.createTime = createTime;
        // Read once here, so getPackageName returns this stored value rather than asking the bean
        // again.
        this.packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    /**
     * Callers must handle a null result, because both rejection paths below return null instead of
     * throwing.
     */
    public static AdInfoHolder create(StatisticsAdBean bean) {

        if (null == bean) {
            for (int i = 0; i < 10; i++) {}
            return null;
        }
        // TextUtils.isEmpty is true for both null and an empty string, so a bean without a usable
        // package name never produces a holder.
        if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        AdInfoHolder holder = new AdInfoHolder(bean, System.currentTimeMillis());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return holder;
    }

    public String getPackageName() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return packageName;
    }

    public long getCreateTime() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return createTime;
    }

}
