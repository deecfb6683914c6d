/*
 * Receives full-screen video ad load results for a KsFullScreenAdapter and writes them into it. An
 * error, or a result without a usable first ad, makes the adapter move to its next load and record
 * a failure statistic. Otherwise the first ad is stored, its media extra info fills the placement
 * request id, and the adapter's listener, if set, gets onAdLoaded.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class FullScreenAdListener implements KsLoadManager.FullScreenVideoAdListener {
    /**
     * The adapter that every outcome updates; this listener keeps no state of its own.
     */
    final KsFullScreenAdapter owner;

    FullScreenAdListener(KsFullScreenAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onError(int code, String msg) {
        // Decoded values are not used; the calls themselves are kept
        StringDecoder.decode("");
        StringDecoder.decode("");
        this.owner.loadNext();
        this.owner.loadFailStat(ErrorFormatter.formatError("", ErrorFormatter.codeToString(code), msg));

        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
        StringDecoder.decode("");
        // A null list, an empty list or a null first element all count as failure; ads after the
        // first are ignored.
        if (null == adList || 0 >= adList.size() || adList.get(0) == null) {
            this.owner.loadNext();
            this.owner.loadFailStat(StringDecoder.decode(""));
        } else {
            this.owner.fullScreenAd = adList.get(0);
            this.owner.fillPlacementRequestId(this.owner.fullScreenAd.getMediaExtraInfo());

            if (this.owner.adListener != null) {
                this.owner.adListener.onAdLoaded();
            }
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {
        for (int i = 0; i < 10; i++) {
        }
    }
}
