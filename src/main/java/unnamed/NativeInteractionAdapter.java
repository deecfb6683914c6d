/*
 * Splash-loader subclass whose only change is how the ad is shown: doShow renders a native
 * interaction ad in the given activity, leaving loading and the constructor arguments to
 * BaseSplashLoader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class NativeInteractionAdapter extends BaseSplashLoader {

    public NativeInteractionAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams params, String adSourceId) {
        super(context, adSource, configItem, listener, params, adSourceId);
    }

    /**
     * Delegates display entirely to the inherited renderNativeInteraction.
     */
    @Override
    protected void doShow(final Activity activity) {
        renderNativeInteraction(activity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
