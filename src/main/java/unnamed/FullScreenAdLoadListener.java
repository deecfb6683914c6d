/*
 * Receives full-screen video load results for its KsFullScreenVideoSource and writes the outcome
 * back into that source. On an error or an empty result, it asks the host to load the next source
 * and records a failure stat. On success, it stores the first ad on the host along with its
 * request id and price, then notifies the host's ad listener.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class FullScreenAdLoadListener implements KsLoadManager.FullScreenVideoAdListener {
    final KsFullScreenVideoSource host;

    FullScreenAdLoadListener(KsFullScreenVideoSource source) {
        host = source;
    }

    @Override
    public void onError(int code, String message) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Moves on to the next source before reporting. The stat message joins the numeric code
        // and the SDK message through ErrorFormatter.
        host.loadNext();

        String errorMessage = ErrorFormatter.concat("", ErrorFormatter.valueOf(code), message);
        host.loadFailStat(errorMessage);

        boolean condition = Math.floorDiv(12, 10) < 0;
        if (condition) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> ksEntities) {
        
        boolean condition = Math.floorDiv(12, 10) < 0;
        if (condition) {
            System.out.println("no, I am going to eat launch");
        }
        
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> ksEntities) {
        StringDecoder.decode("");

        // Only the first ad is used. A null list, an empty list or a null first element all count
        // as a failed load.
        if (ksEntities == null || ksEntities.size() <= 0 || ksEntities.get(0) == null) {
            host.loadNext();
            host.loadFailStat(StringDecoder.decode(""));
        } else {
            host.fullScreenVideoAd = ksEntities.get(0);
            host.fillPlacementRequestId(host.fullScreenVideoAd.getMediaExtraInfo());

            // Divides the integer eCPM by 100 as a double, so 1250 is recorded as 12.5. A zero or
            // negative eCPM leaves the host's price unchanged.
            if (host.fullScreenVideoAd.getECPM() > 0) {
                host.setCurADSourceEcpmPrice(host.fullScreenVideoAd.getECPM() / 100D);
            }

            // The listener may be absent, but the ad has already been stored on the host either
            // way.
            if (host.adListener != null) {
                host.adListener.onAdLoaded();
            }
        }
        
        for (int junkIndex = 0; junkIndex < 10; junkIndex++) {
        }
    }
}
