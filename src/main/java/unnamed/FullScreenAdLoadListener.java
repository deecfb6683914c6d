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
        KsFullScreenVideoSource.access$14700(host);
        StringDecoder.decode("");
        StringDecoder.decode("");
        KsFullScreenVideoSource.access$12900(host);

        String errorMessage = ErrorFormatter.concat("", ErrorFormatter.valueOf(code), message);
        KsFullScreenVideoSource.access$17700(host, errorMessage);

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
        KsFullScreenVideoSource.access$8400(host);
        StringDecoder.decode("");

        if (ksEntities == null || ksEntities.size() <= 0 || ksEntities.get(0) == null) {
            KsFullScreenVideoSource.access$16400(host);
            KsFullScreenVideoSource.access$7300(host, StringDecoder.decode(""));
        } else {
            KsFullScreenVideoSource.access$10800(host, ksEntities.get(0));
            host.setMediaExtraInfo(KsFullScreenVideoSource.access$11600(host).getMediaExtraInfo());

            if (KsFullScreenVideoSource.access$11600(host).getECPM() > 0) {
                KsFullScreenVideoSource.access$18200(host, KsFullScreenVideoSource.access$11600(host).getECPM() / 100D);
            }

            if (KsFullScreenVideoSource.access$12000(host) != null) {
                KsFullScreenVideoSource.access$18400(host).onAdLoaded();
            }
        }
        
        for (int junkIndex = 0; junkIndex < 10; junkIndex++) {
        }
    }
}
