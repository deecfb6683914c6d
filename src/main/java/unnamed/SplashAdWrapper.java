/*
 * Loads and later shows a GDT splash ad as one bidding-capable source of an ad worker. startLoad
 * only fetches the ad and routes SDK callbacks to the shared ad listener, recording price and
 * request id once the ad is loaded. doShow then places the ad into the banner container taken from
 * the worker parameters. The shown flag decides how onNoAD is handled: before load it moves on to
 * the next source, and after load it is reported as a show failure. Bidding results go back to the
 * SDK as win or loss notifications.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

/**
 * GDT 开屏广告业务逻辑实现
 */
public class SplashAdWrapper extends GdtBiddingLoader {

    private SplashAD splashAd;
    //判断是否已经完成倒计时
    private boolean videoFinished;

    public SplashAdWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }

    /**
     * Becomes true in onADLoaded and is never reset here, so any later onNoAD is treated as a show
     * failure.
     */
    private boolean shown;


    @Override
    protected void startLoad() {
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADPresent() {
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADTick(long l) {
                // Fires once, when the remaining time l drops to 900 or less: for ticks of 1900,
                // 900 and 0, only the 900 tick triggers it.
                if (l <= 900L && adListener != null && !videoFinished) {
                    StringDecoder.decode("");
                    adListener.onVideoFinish();
                    videoFinished = true;
                }

            }

            @Override
            public void onADExposure() {
                StringDecoder.decode("");
            }

            @Override
            public void onADLoaded(long l) {

                // Price and request id are recorded before the listener hears onAdLoaded.
                reportEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                applyPlacementRequestId(splashAd.getExtraInfo());
                shown = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError adError) {

                // Defaults used when the SDK passes no AdError.
                int errorCode = 500;
                String errorMessage = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMessage = adError.getErrorMsg();
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                loadSucceed = false;
                // Before load the worker records a load failure and tries its next source; after
                // load the listener and the statistics both get a show failure.
                if (!shown) {
                    replaceUrlPlaceholders("", 0, 3);
                    loadFailStat(StringUtils.join("HA==", StringUtils.intToString(errorCode), errorMessage));
                    loadNext();
                } else {
                    notifyShowFailed(errorCode, errorMessage);
                    showFailStat(StringUtils.join("HA==", StringUtils.intToString(errorCode), errorMessage));
                }
            }
        };
        // The extra s2sAdSourceId argument is passed only when that id is non-empty; both variants
        // use the same 5000 value.
        if (TextUtils.isEmpty(s2sAdSourceId)) {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000, s2sAdSourceId);
        }

        // Fetches without displaying; the ad is displayed later through doShow.
        splashAd.fetchAdOnly();
    }

    private void showSplashAd(Activity activity) {
        // 如果requestParam未设置容器或者容器的页面不可见，视为展示失败
        boolean isContainerValid = params != null && params.getBannerContainer() != null;
        // A finishing activity counts as gone even if its container is still attached.
        boolean isActivityAlive = activity != null && !activity.isFinishing();
        boolean isViewValid = isContainerValid
            && params.getBannerContainer().isAttachedToWindow()
            && isActivityAlive;

        StringDecoder.decode("");
        if (isViewValid) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            StringDecoder.decode("");
            //添加异常上报
            notifyShowFailed(-500, StringDecoder.decode(""));
            // The failure goes both to the listener through notifyShowFailed and to statistics
            // through showFailStat.
            showFailStat(StringDecoder.decode(""));
        }
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Walks five private fields by reflection. The walk starts from the grandparent class of
        // the SDK ad object and ends at the superclass of the fourth object. A null intermediate
        // value throws NullPointerException at its getClass() call, and the declared Throwable
        // lets this reach the caller.
        Object management=FieldHelp.getField(splashAd,  splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object jsonObject = FieldHelp.getField(management, management.getClass(), StringDecoder.decode(""));
        Object localFiles = FieldHelp.getField(jsonObject, jsonObject.getClass(), StringDecoder.decode(""));
        Object localReportId = FieldHelp.getField(localFiles, localFiles.getClass(), StringDecoder.decode(""));
        // The last field value must be a JSONObject, or the cast throws ClassCastException.
        return (JSONObject) FieldHelp.getField(localReportId,  localReportId.getClass().getSuperclass(),StringDecoder.decode(""));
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
    protected void onBiddingLoss(String s, int winEcpmPrice) {
        // Notifications are sent only after startLoad has created the SDK ad.
        if(splashAd!=null){
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            // The loss reason is fixed at 1 for every loss, and s is passed through unchanged.
            StringDecoder.decode("");
            //参数1为竞败时返回的竞胜价格（分）
            //参数2为竞败原因，对应优量汇竞败原因代码枚举类ECPMLossReason
            //参数3为竞胜adnId，对应渠道adnid枚举类ADNID，若竞败原因为竞胜且adnid不是优量汇取ADNID_UNKNOWN
            splashAd.sendLossNotification(winEcpmPrice,
                1, s);
        }
    }

    @Override
    protected void onBiddingWin() {
        if(splashAd!=null){
            //参数为竞胜价格（分）
            splashAd.sendWinNotification(winPriceCents);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Call this only after startLoad, because showSplashAd uses splashAd without a null check.
        showSplashAd(activity);
    }

}
