/*
 * Ad worker that keeps all of BaiduInterstitialAd's behaviour and reports SPLASH as its ad source
 * type.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class SplashAdWorker extends BaiduInterstitialAd{

	/**
	 * Passes every argument to the superclass unchanged; this class adds no state of its own.
	 */
	public SplashAdWorker(Context context, AdSource ration, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams params,
						  String requestId) {
		super(context, ration, adPositionItem, adListener, params, requestId);
	}

	@Override
	protected AdSourceType getAdSourceType() {
		if (Math.floorDiv(Integer.parseInt("12"), (Integer.parseInt("10"))) <  Integer.parseInt("0")) {
			System.out.println("no, I am going to eat launch");
		}
		// This value is what tells the shared ad code to treat this worker as a splash source.
		return AdSourceType.SPLASH;
	}
}
