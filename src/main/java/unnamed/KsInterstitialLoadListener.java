package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;

import com.quavafen.callshow.StringDecoder;

import java.util.List;

class KsInterstitialLoadListener implements KsLoadManager.InterstitialAdListener {
    final AdRequestHolder owner;

    @Override
    public void onError(int code, String msg) {
        AdRequestHolder.access$11600(this.owner);
        StringDecoder.decode("");
        StringDecoder.decode("");
        AdRequestHolder.access$10200(this.owner);
        AdRequestHolder.access$14700(this.owner, StringHelper.format("", StringHelper.formatCode(code), msg));
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onRequestResult(int i) {
        AdRequestHolder.access$7300(this.owner);
        StringDecoder.decode("");
        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
    }

    KsInterstitialLoadListener(AdRequestHolder adRequestHolder) {
        this.owner = adRequestHolder;
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
        AdRequestHolder.access$18900(this.owner);
        String str = StringDecoder.decode("") + list;
        if (list != null) {
            if (list.size() != 0) {
                AdRequestHolder.access$16400(this.owner, list.get(0));
                this.owner.setMediaExtra(AdRequestHolder.access$18800(this.owner).getMediaExtraInfo());
                AdRequestHolder.access$17700(this.owner, new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AdRequestHolder.access$18400(KsInterstitialLoadListener.this.owner);
                        StringDecoder.decode("");
                        if (AdRequestHolder.access$9000(KsInterstitialLoadListener.this.owner) != null) {
                            AdRequestHolder.access$16700(KsInterstitialLoadListener.this.owner).onAdShowed();
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        AdRequestHolder.access$10500(KsInterstitialLoadListener.this.owner);
                        StringDecoder.decode("");
                        if (AdRequestHolder.access$18200(KsInterstitialLoadListener.this.owner) != null) {
                            AdRequestHolder.access$16300(KsInterstitialLoadListener.this.owner).onAdClicked();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        AdRequestHolder.access$11200(KsInterstitialLoadListener.this.owner);
                        StringDecoder.decode("");
                        if (AdRequestHolder.access$18300(KsInterstitialLoadListener.this.owner) != null) {
                            AdRequestHolder.access$12900(KsInterstitialLoadListener.this.owner).onSkippedVideo();
                        }
                        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        AdRequestHolder.access$10800(KsInterstitialLoadListener.this.owner);
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        AdRequestHolder.access$17600(KsInterstitialLoadListener.this.owner);
                        StringDecoder.decode("");
                        if (AdRequestHolder.access$15900(KsInterstitialLoadListener.this.owner) != null) {
                            AdRequestHolder.access$13500(KsInterstitialLoadListener.this.owner).onAdClosed();
                        }
                        int i = 0;
                        while (i < 10) {
                            i++;
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        AdRequestHolder.access$12000(KsInterstitialLoadListener.this.owner);
                        StringDecoder.decode("");
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        AdRequestHolder.access$8400(KsInterstitialLoadListener.this.owner);
                        StringDecoder.decode("");
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoPlayError(int what, int extra) {
                        AdRequestHolder.access$18000(KsInterstitialLoadListener.this.owner);
                        if (67108864 > StringHelper.measure("", "")) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                AdRequestHolder.access$18800(this.owner).setAdInteractionListener(AdRequestHolder.access$14100(this.owner));
                if (AdRequestHolder.access$18600(this.owner) != null) {
                    AdRequestHolder.access$16500(this.owner).onAdLoaded();
                }
                int i = 0;
                while (i < 10) {
                    i++;
                }
                return;
            }
        }
        AdRequestHolder.access$8100(this.owner);
        AdRequestHolder.access$6000(this.owner, StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }
}
