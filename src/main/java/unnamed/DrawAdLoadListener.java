package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class DrawAdLoadListener implements KsLoadManager.DrawAdListener {
    final DrawAdAdapter owner;

    DrawAdLoadListener(final DrawAdAdapter this0) {
        this.owner = this0;
    }

    @Override // com.kwad.sdk.api.KsLoadManager.DrawAdListener
    public void onDrawAdLoad(@Nullable List<KsDrawAd> ads) {
        DrawAdAdapter.access$11200(this.owner);
        StringDecoder.decode("");
        if (ads != null && ads.size() > 0 && ads.get(0) != null) {
            DrawAdAdapter.access$16700(this.owner, ads.get(0));
            DrawAdAdapter drawAdAdapter = this.owner;
            drawAdAdapter.setMediaExtraInfo(DrawAdAdapter.access$10500(drawAdAdapter).getMediaExtraInfo());
            DrawAdAdapter.access$17700(this.owner, new KsDrawAd.AdInteractionListener() {

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onAdClicked() {
                    DrawAdAdapter.access$14100(DrawAdLoadListener.this.owner);
                    StringDecoder.decode("");
                    if (DrawAdAdapter.access$17600(DrawAdLoadListener.this.owner) != null) {
                        DrawAdAdapter.access$8400(DrawAdLoadListener.this.owner).onAdClicked();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onAdShow() {
                    DrawAdAdapter.access$15900(DrawAdLoadListener.this.owner);
                    StringDecoder.decode("");
                    if (DrawAdAdapter.access$10200(DrawAdLoadListener.this.owner) != null) {
                        DrawAdAdapter.access$16300(DrawAdLoadListener.this.owner).onAdShowed();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onVideoPlayEnd() {
                    DrawAdAdapter.access$7300(DrawAdLoadListener.this.owner);
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onVideoPlayError() {
                    DrawAdAdapter.access$16500(DrawAdLoadListener.this.owner);
                    StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onVideoPlayPause() {
                    DrawAdAdapter.access$6000(DrawAdLoadListener.this.owner);
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onVideoPlayResume() {
                    DrawAdAdapter.access$18000(DrawAdLoadListener.this.owner);
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onVideoPlayStart() {
                    DrawAdAdapter.access$14700(DrawAdLoadListener.this.owner);
                    StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {
                    }
                }
            });
            DrawAdAdapter.access$10500(this.owner).setAdInteractionListener(DrawAdAdapter.access$11600(this.owner));
            if (DrawAdAdapter.access$13500(this.owner) != null) {
                DrawAdAdapter.access$12000(this.owner).onAdLoaded();
            }
        } else {
            DrawAdAdapter.access$16400(this.owner);
            DrawAdAdapter.access$8100(this.owner, StringDecoder.decode(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onError(int code, String msg) {
        DrawAdAdapter.access$10800(this.owner);
        StringDecoder.decode("");
        StringDecoder.decode("");
        DrawAdAdapter.access$9000(this.owner);
        DrawAdAdapter.access$12900(this.owner, StringUtils2.format("", StringUtils2.codeOf(code), msg));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
