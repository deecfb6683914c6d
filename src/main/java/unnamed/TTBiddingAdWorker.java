/*
 * Bidding ad worker built on BiddingAdLoader. Its load step records a load failure and passes
 * control straight to the next loader in the chain. It supplies a bidding token from the TTAdSdk
 * ad manager, built from the superclass's ad slot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class TTBiddingAdWorker extends BiddingAdLoader {

	public TTBiddingAdWorker(Context context, AdSource ration, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams params,
							 String requestId) {
		super(context, ration, adPositionItem, adListener, params, requestId);
	}


	@Override
	protected void startLoad() {
		// The failure stat is recorded before loadNext, so it is logged before the next source
		// starts loading.
		loadFailStat(StringDecoder.decode(""));
		loadNext();
		for (int i = 0; i < 10; i++) {
		}
	}

	@Override
	protected void doShow(Activity activity) {
		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
	}

	@Override
	protected String getBiddingToken2() {
		// The token is requested for the slot that buildAdSlot() builds in the superclass, with
		// true and 2 passed through as given.
		String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return biddingToken;
	}
}
