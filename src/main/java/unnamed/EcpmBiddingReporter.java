/*
 * Forwards a loaded ad's eCPM to EcpmManager for positions of type 6 or 4, wrapping the position
 * id and the caller's callback in a DecimalResultAdapter.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

public class EcpmBiddingReporter implements AdLoadController {

    private static final String logTag = StringDecoder.decode("");

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public void loadAd(AdLoader instance, ResultCallback callback) {
        // A null ad, like any other position type, returns without invoking the callback.
        if (instance == null) {
            return;
        }
        // 仅处理类型为 6 或 4 的广告位
        int positionType = instance.getPositionType();
        if (positionType == 6 || positionType == 4) {
            EcpmManager.getInstance().dispatchAmount(instance.getEcpm(), new DecimalResultAdapter(instance.getPositionId(), callback));
        }
    }

    @Override
    public void setListener(ResultCallback callback) {

    }
}
