/*
 * Loads one native ad through NativeUnifiedAD, keeps the first returned item, and wraps it in
 * GdtNativeAd for showing. startLoad builds a listener. On success it reports the eCPM, records
 * the request id, builds video options from mutedConfig, marks loadSucceed and notifies
 * adListener; on no ad it moves to the next source. The lifecycle and bidding callbacks (resume,
 * destroy, win, loss) forward to the stored unifiedAd. Each checks it for null, so none of them
 * acts before a load succeeds. getAdvertisersInformation reads a JSON object through three nested
 * reflective field reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.GdtNativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdLoader extends GdtBiddingLoader {

    /**
     * Set only in onADLoaded, so it stays null until an ad loads; the lifecycle and bidding
     * methods check for that.
     */
    private NativeUnifiedADData unifiedAd;

    public GdtNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String entryAdSourceId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, entryAdSourceId);
    }
    
    @Override
    protected void startLoad() {

        NativeADUnifiedListener nativeAdListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {

                // An empty list is handled like a failure: the chain moves on through loadNext,
                // and no ad data or success flag is set.
                if(list.isEmpty()){
                    loadNext();

                    return;
                }
                //返回多条广告，视为一条
                unifiedAd = list.get(0);

                // The price and its level are reported before nativeAdData is built and before
                // adListener hears of the load.
                int ecpmCent = unifiedAd.getECPM();
                reportEcpmPrice(ecpmCent, unifiedAd.getECPMLevel());

                //设置扩展信息参数
                applyPlacementRequestId(unifiedAd.getExtraInfo());

                // mutedConfig 0 leaves videoOption null. 1 mutes both autoplay and the detail
                // page. Any other nonzero value, such as 2, builds options with both unmuted.
                VideoOption videoOption = null;
                if(mutedConfig != 0){
                    videoOption = new VideoOption.Builder()
                            .setAutoPlayMuted(mutedConfig == 1)
                            .setDetailPageMuted(mutedConfig == 1)
                            .build();
                }

                nativeAdData = new GdtNativeAd(unifiedAd, videoOption, sceneAdId, getSource().getSourceType(), positionId, adListener);
                // The flag is set before the listener is notified, so a listener that reads it
                // sees true.
                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // AdError 对象封装了错误码和错误信息，用于反馈广告加载失败的具体原因
                replaceUrlPlaceholders("", 0, 3);
                // loadNext runs before the failure stat is recorded.
                loadNext();
                // The failure reason is the SDK error code, a decoded separator, then the SDK
                // error message.
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }
        };
        NativeUnifiedAD nuad;
        // With no s2sAdSourceId the three-argument constructor is used; otherwise the id is passed
        // as a fourth argument.
        if (TextUtils.isEmpty(s2sAdSourceId)) {
            nuad = new NativeUnifiedAD(application, positionId, nativeAdListener);
        } else {
            nuad = new NativeUnifiedAD(application, positionId, nativeAdListener, s2sAdSourceId);
        }

        // Requests exactly one ad; the result arrives in the listener above.
        nuad.loadData(1);
    }


    @Override
    protected void doShow(Activity activity) {

        // The wrapper around adListener is installed only when ad data exists, but
        // renderNativeInteraction runs either way.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }

        renderNativeInteraction(activity);
    }

    /**
     * 获取广告商返回的附加信息
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Three reflective reads: a field of unifiedAd, then a field of that object, then a field
        // declared on the superclass of the second object, cast to JSONObject. A null intermediate
        // makes getClass throw, and the caller receives it as a Throwable.
        Object cDN = FieldHelp.getField(unifiedAd, unifiedAd.getClass(), StringDecoder.decode(""));
        Object cdnRequestData = FieldHelp.getField(cDN, cDN.getClass(), StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) FieldHelp.getField(cdnRequestData, cdnRequestData.getClass().getSuperclass(), StringDecoder.decode(""));
        return jsonObject;
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }


    @Override
    protected void onBiddingLoss(String adnId, int lossPrice) {
        if (unifiedAd != null) {
            // Passes the loss price and the winner's adn id to the SDK with a fixed reason
            // argument of 1.
            unifiedAd.sendLossNotification(lossPrice, 1, adnId);
        }
    }

    @Override
    protected void onDestroy() {
        // Base cleanup runs first, then the SDK ad object is destroyed if one was loaded.
        super.onDestroy();

        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (unifiedAd != null) {
            unifiedAd.resume();
        }
    }

    @Override
    protected void onBiddingWin() {
        if (unifiedAd != null) {
            // Reports the inherited winPriceCents to the SDK.
            unifiedAd.sendWinNotification(winPriceCents);
        }
    }
}
