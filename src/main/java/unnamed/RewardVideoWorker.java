/*
 * Loads and plays a rewarded video through the com.qq.e SDK on top of the base bidding loader.
 * startLoad builds a RewardVideoAD whose listener forwards SDK callbacks to the shared adListener,
 * doShow plays the ad, and the bidding hooks send the win or loss price back to the ad. The
 * adLoaded and adShown flags are shared between the callbacks and the show path. A repeated load
 * callback or show request is ignored, and an error after loading counts as a show failure rather
 * than a load failure.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.Map;

import org.json.JSONObject;

/**
 * 激励视频广告加载和展示
 */
public class RewardVideoWorker extends GdtBiddingLoader {

    /**
     * Created anew on each startLoad and null before it, which is why the show, bidding and isShow
     * paths check it.
     */
    private RewardVideoAD rewardAd;

    /**
     * Set by the first onADLoad; it also decides whether onError is handled as a load or a show
     * failure.
     */
    private boolean adLoaded = false;
    /**
     * Set just before showAD so a later doShow call does nothing; isShow also reads it.
     */
    private boolean adShown = false;

    public RewardVideoWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void startLoad() {
        RewardVideoADListener adListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Only the first load callback reports the price and notifies the listener; later
                // ones return here.
                if (adLoaded) {
                    return;
                } else {
                    adLoaded = true;
                }
                // Reads the ECPM and its level from the ad just loaded and hands them to the base
                // class before loadSucceed is set and listeners are told.
                reportEcpmPrice(rewardAd.getECPM(), rewardAd.getECPMLevel());
                applyPlacementRequestId(rewardAd.getExtraInfo());
                loadSucceed = true;
                if (RewardVideoWorker.this.adListener != null) {
                    RewardVideoWorker.this.adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
                StringDecoder.decode("");
            }

            @Override
            public void onADExpose() {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onADShow() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (RewardVideoWorker.this.adListener != null) {
                    RewardVideoWorker.this.adListener.onAdShowed();
                }
            }

            @Override
            public void onADClick() {
                StringDecoder.decode("");
                if (RewardVideoWorker.this.adListener != null) {
                    RewardVideoWorker.this.adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                StringDecoder.decode("");
                if (RewardVideoWorker.this.adListener != null) {
                    RewardVideoWorker.this.adListener.onVideoFinish();
                }
            }

            @Override
            public void onADClose() {
                StringDecoder.decode("");
                if (RewardVideoWorker.this.adListener != null) {
                    // The reward-finished signal always comes before the close signal on the same
                    // listener.
                    RewardVideoWorker.this.adListener.onRewardFinish();
                    RewardVideoWorker.this.adListener.onAdClosed();
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                StringDecoder.decode("");
                Object transId = map.get(StringDecoder.decode(""));
                String msg = RewardVideoWorker.this.toString() + transId;
                if (RewardVideoWorker.this.adListener != null) {
                    // Any onReward call counts as reward success; the map's contents do not change
                    // that.
                    RewardVideoWorker.this.adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onError(AdError adError) {
                // The 500 and empty defaults apply only when adError is null, and in that case
                // neither branch below runs.
                int errorCode = 500;
                String errMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errMsg = adError.getErrorMsg();
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (adError != null) {
                    // After a successful load the error is treated as a playback failure and
                    // notifyShowFailed is called; before it, the load failure is recorded and
                    // loadNext is called.
                    if (adLoaded) {
                        showFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        notifyShowFailed(errorCode, errMsg);
                    } else {
                        replaceUrlPlaceholders("", 0, 3);
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        loadNext();
                    }
                }
            }
        };
        // null leaves the SDK default; otherwise 1 means muted
        Boolean volumeOn;
        Application app = this.application;
        String appId = positionId;
        String s2sAdSourceId = this.s2sAdSourceId;
        // For example, a mutedConfig of 0 gives null, 1 gives false and 2 gives true.
        if (0 == mutedConfig) {
            volumeOn = null;
        } else {
            volumeOn = !(1 == mutedConfig);
        }
        boolean isEmpty = TextUtils.isEmpty(s2sAdSourceId);
        RewardVideoAD ad;
        // The constructor is chosen by whether an s2s source id is set and whether a volume value
        // exists; with an s2s id but no volume value, true is passed.
        if (isEmpty) {
            if (volumeOn == null) {
                ad = new RewardVideoAD(app, appId, adListener);
            } else {
                ad = new RewardVideoAD(app, appId, adListener, volumeOn);
            }
        } else if (volumeOn == null) {
            ad = new RewardVideoAD(app, appId, adListener, true, s2sAdSourceId);
        } else {
            ad = new RewardVideoAD(app, appId, adListener, volumeOn, s2sAdSourceId);
        }
        // The user id and custom data come from the base class and are attached for server-side
        // reward verification before loadAD is called.
        ServerSideVerificationOptions build = new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build();
        ad.setServerSideVerificationOptions(build);
        rewardAd = ad;
        rewardAd.loadAD();
    }

    @Override
    protected void doShow(Activity activity) {
        if (adShown) {
            StringDecoder.decode("");
        } else {
            if (rewardAd != null) {
                // The SDK's own hasShown check also stops a replay if the ad was already shown.
                if (!rewardAd.hasShown()) {
                    adShown = true;
                    rewardAd.showAD();
                } else {
                    StringDecoder.decode("");
                }
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Follows four private fields by reflection, starting at the ad's grandparent class, to
        // reach a JSONObject of advertiser data; a missing field or a null level throws, and the
        // throws clause hands that to the caller.
        Object level1 = FieldHelp.getField(rewardAd, rewardAd.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(""));
        Object level2 = FieldHelp.getField(level1, level1.getClass(), StringDecoder.decode(""));
        Object level3 = FieldHelp.getField(level2, level2.getClass(), StringDecoder.decode(""));
        JSONObject advertiserInfo = (JSONObject) FieldHelp.getField(level3, level3.getClass().getSuperclass(),
                StringDecoder.decode(""));
        return advertiserInfo;
    }

    @Override
    public boolean isShow() {
        // True once doShow has started playback or the SDK reports the ad as shown.
        return adShown || (rewardAd != null && rewardAd.hasShown());
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    protected void onBiddingLoss(String Error, int disAdContrastCent) {
        if (rewardAd != null) {
            StringDecoder.decode("");
            RewardVideoWorker.this.getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Sends the comparison price in cents, the fixed code 1 and the error text to the ad;
            // nothing is sent when no ad was created.
            rewardAd.sendLossNotification(disAdContrastCent, 1, Error);
        }
    }

    @Override
    protected void onBiddingWin() {
        if (rewardAd != null) {
            // winPriceCents is inherited from the base class; nothing is sent when no ad exists.
            rewardAd.sendWinNotification(winPriceCents);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

}
