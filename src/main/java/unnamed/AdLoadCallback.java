/*
 * Callback interface that receives the statistics bean and the loader once an ad has loaded.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public interface AdLoadCallback {
    void onAdLoaded(StatisticsAdBean bean, AdLoader loader);
}
