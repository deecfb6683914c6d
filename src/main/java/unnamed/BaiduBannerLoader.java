/*
 * Banner ad loader that never loads an ad of its own. Once the base class finishes initialization,
 * it records a load failure with code -100 and then calls loadNext. It opts out of caching.
 * Showing only makes the banner container from the shared worker params visible. Construction and
 * destruction defer entirely to AdLoader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BaiduBannerLoader extends AdLoader {

    public BaiduBannerLoader(Context context,
                             AdSource source,
                             PositionConfigBean.PositionConfigItem dataBidInfo,
                             IAdListener adListener,
                             AdWorkerParams mAdWorkerParams,
                             String requestId) {
        super(context, source, dataBidInfo, adListener, mAdWorkerParams, requestId);
        new AtomicBoolean(false);
    }

    @Override
    public boolean isSupportCache() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    @Override
    protected void doShow(Activity ctx) {
        // Assumes params supplies a non-null banner container; nothing is added to the view, it is
        // only made visible.
        params.getBannerContainer().setVisibility(View.VISIBLE);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void loadAfterInit() {
        // The failure stat is recorded before loadNext, so it comes ahead of whatever the next
        // attempt reports.
        loadFailStat(-100, StringDecoder.decode(""));
        loadNext();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void destroy() {
        // This class holds no resources of its own, so base cleanup is all that is needed.
        super.destroy();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }
}
