/*
 * Receives Kuaishou native-ad load results for one ad worker. On failure it asks the worker to try
 * its next source and records a failure statistic. On success it hands the first returned ad to
 * the worker and notifies the worker's listener.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.KuaishouNativeAd;

import java.util.List;

class KsNativeLoadListener implements KsLoadManager.NativeAdListener {
    

    final BaseAdWorker adWrapper;

    KsNativeLoadListener(BaseAdWorker adWrapper) {
        this.adWrapper = adWrapper;
    }

    /**
     * 广告加载失败
     */
    @Override
    public void onError(int i, String s) {
        StringDecoder.decode("");
        // The worker falls through to its next source before the failure text, built from the
        // error code and message, is recorded.
        adWrapper.loadNext();
        adWrapper.loadFailStat(StringUtils.join("", StringUtils.intToString(i), s));
    }

    /**
     * 广告加载成功
     */
    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        KsNativeAd ksNativeAd;

        // Only the first ad is used; a null or empty list, or a null first entry, takes the same
        // path as a load error.
        if (list == null || list.isEmpty() || list.get(0) == null) {

            adWrapper.loadNext();
            adWrapper.loadFailStat(StringDecoder.decode(""));
            return;
        } else {
            ksNativeAd = list.get(0);
        }

        adWrapper.setNativeAd(ksNativeAd);
        adWrapper.applyMediaExtraInfo(ksNativeAd.getMediaExtraInfo());
        // The wrapper is built with the worker's current listener, and the same listener then
        // receives onAdLoaded if it is set.
        adWrapper.setNativeAdData(new KuaishouNativeAd(ksNativeAd, adWrapper.getAdListener()));
        if (adWrapper.getAdListener() != null) {
            adWrapper.getAdListener().onAdLoaded(); // 广告联盟结果返回时调用
        }
    }
}
