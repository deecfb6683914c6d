/*
 * Drives ad loading for the GDT SDK under the shared bidding framework and supports two bidding
 * styles chosen by the configured bid type. When property is 5 and the bid type is 1,
 * loadAfterInit first asks for a server-to-server bid using the SDK buyer id, then reports the
 * returned price or fails the load. Otherwise it clears the server-bid fields and starts a normal
 * load. Win and loss outcomes are either passed to subclass hooks for client-side bidding or sent
 * as GET requests to notice URLs whose placeholders are filled in. Ad details and prices are
 * copied into the shared statistics bean.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.InteractionAdRenderWrapper;
import com.xm.ark.adcore.ad.data.result.NativeAdRenderWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdSourceTypeResolver;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.loader.config.ConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class GdtBiddingLoader extends BiddingAdLoader {

    /**
     * Read once per instance when it is constructed; a value of 1 selects server-to-server bidding
     * throughout this class.
     */
    protected final int biddingMode = ConfigManager.getInstance().getBidType();

    private static final String PLACEHOLDER_INDEX = StringDecoder.decode("");
    private static final String PLACEHOLDER_REQUEST_ID = StringDecoder.decode("");
    private static final String PLACEHOLDER_ECPM = StringDecoder.decode("");

    protected Activity activity;

    public GdtBiddingLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, positionId);
        // Falls back to the top activity when the context does not resolve to one; activity can
        // still end up null, which turns off caching.
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        super.biddingECPMLoss(loser);
        // Only client-side bidding reaches the subclass hook; in server-to-server mode the loss is
        // reported through the notice URL instead.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            String sourceType;
            // The given loader's source type is compared with one constant to pick one of two
            // labels, which go to onBiddingLoss with lossPriceCents.
            if (loser.getSource().getSourceType().equals(StringDecoder.decode(""))) {
                sourceType = StringDecoder.decode("");
            } else {
                sourceType = StringDecoder.decode("");
            }
            onBiddingLoss(sourceType, lossPriceCents);
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader recentWinner) {
        super.biddingECPMWin(recentWinner);
        // As with losses, the win hook only runs for client-side bidding.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            onBiddingWin();
        }
    }

    @Override
    protected boolean isBiddingModeS2s() {
        return biddingMode == 1;
    }

    @Override
    public boolean isSupportCache() {
        // Caching needs an activity, so a loader built without one never offers a cached ad.
        return activity != null;
    }

    @Override
    protected void loadAfterInit() {
        // The server bid request is only made when property is 5 and the bid type is 1; every
        // other combination goes straight to startLoad.
        if (property == 5) {

            if (biddingMode == 1) {

                Map<String, Object> additionalHeaders = new HashMap<>();

                // The SDK fills the header map and returns the buyer id that the bid request
                // needs.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(additionalHeaders);

                if (TextUtils.isEmpty(buyerId)) {
                    // With no buyer id no bid can be asked for, so the failure is recorded and the
                    // chain moves to the next loader instead of stopping.
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    return;
                }
                String appId = ((GDTSource) getSource()).getAppId();
                BiddingRequester.getInstance().requestBid(appId, positionId, buyerId,
                        new ICommonRequestListener() {
                            @Override
                            public void onFail(String errorString) {
                                // Any request failure is reported as code 504 along with the raw
                                // error text, and it is posted to the UI thread like a success.
                                final String errorCode = String.valueOf(504);
                                String errorMsg = errorString;
                                ThreadUtils.runInUIThread(new LoadFailTask(GdtBiddingLoader.this, errorCode, errorMsg));
                            }

                            @Override
                            public void onSuccess(Object object) {
                                GDTS2SBiddingBean.Resp response = (GDTS2SBiddingBean.Resp) object;
                                ThreadUtils.runInUIThread(() -> {
                                    // A response that arrives after the loader has timed out is
                                    // dropped, so a late bid cannot revive a load that has already
                                    // been given up.
                                    if (isTimeOut) {
                                        return;
                                    }

                                    String requestId = response.getToken();
                                    // Only the first seat bid and its first bid are used; an empty
                                    // seat or bid list falls through to the failure report below.
                                    List<GDTS2SBiddingBean.SeatBid> seatBidList = response.getSeatbidList();
                                    if (!seatBidList.isEmpty()) {
                                        GDTS2SBiddingBean.SeatBid seatBid = seatBidList.get(0);
                                        List<GDTS2SBiddingBean.Bid> bidList = seatBid.getBidList();
                                        if (!bidList.isEmpty()) {
                                            GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                            if (String.valueOf(bid.getPrice()) != null) {
                                                try {
                                                    // The bid price is in cents, so 1234 becomes an eCPM
                                                    // of 12.34; the response token acts as the request
                                                    // id, and the win and loss notice URLs are kept for
                                                    // later reporting.
                                                    double currentEcpm = bid.getPrice() * 1.0 / 100;
                                                    onS2sPriceReceived(requestId, currentEcpm, bid.getNurl(), bid.getLurl());
                                                    // Returning here skips the failure report; if this
                                                    // block throws, the code falls through and reports
                                                    // the load as failed.
                                                    return;
                                                } catch (Exception e) {
                                                }
                                            }
                                        }
                                    }
                                    String errorCode = String.valueOf(504);
                                    String errorMsg = StringDecoder.decode("");
                                    String nbr = response.getNbr();
                                    if (!TextUtils.isEmpty(nbr)) {
                                        // the no-bid reason replaces the default error code
                                        errorCode = nbr;
                                        // Each recognised no-bid reason adds its own text to the
                                        // default message; an unrecognised reason keeps the
                                        // default message but still uses the reason as the code.
                                        if (StringDecoder.decode("").equals(nbr)) {
                                            errorMsg = StringUtils.build("", StringUtils.builderOf(errorMsg));

                                        } else if (StringDecoder.decode("").equals(nbr)) {
                                            errorMsg = StringUtils.build("", StringUtils.builderOf(errorMsg));

                                        } else if (StringDecoder.decode("").equals(nbr)) {
                                            errorMsg = StringUtils.build("", StringUtils.builderOf(errorMsg));

                                        } else if (StringDecoder.decode("").equals(nbr)) {
                                            errorMsg = StringUtils.build("", StringUtils.builderOf(errorMsg));

                                        } else if (StringDecoder.decode("").equals(nbr)) {
                                            errorMsg = StringUtils.build("", StringUtils.builderOf(errorMsg));

                                        } else if (StringDecoder.decode("").equals(nbr)) {
                                            errorMsg = StringUtils.build("", StringUtils.builderOf(errorMsg));

                                        } else if (StringDecoder.decode("").equals(nbr)) {
                                            errorMsg = StringUtils.build("", StringUtils.builderOf(errorMsg));

                                        } else if (StringDecoder.decode("").equals(nbr)) {
                                            errorMsg = StringUtils.build("", StringUtils.builderOf(errorMsg));

                                        } else if (StringDecoder.decode("").equals(nbr)) {
                                            errorMsg = StringUtils.build("", StringUtils.builderOf(errorMsg));

                                        } else if (StringDecoder.decode("").equals(nbr)) {
                                            errorMsg = StringUtils.build("", StringUtils.builderOf(errorMsg));
                                        }
                                    }
                                    ThreadUtils.runInUIThread(new LoadFailTask(GdtBiddingLoader.this, errorCode, errorMsg));
                                });
                            }
                        });
            } else {
                // The server-bid id and price are cleared so that values from an earlier server
                // bid do not carry into this normal load.
                s2sAdSourceId = null;
                s2sPrice = null;
                startLoad();
            }
        } else {
            s2sAdSourceId = null;
            s2sPrice = null;
            startLoad();
        }
    }

    /**
     * Takes the placement request id from the extras only when its value is a String; a null map,
     * a missing key or a value of another type leaves the statistics bean unchanged.
     */
    protected void applyPlacementRequestId(Map<String, Object> mExtras) {
        if (mExtras != null) {
            Object adId = mExtras.get(StringDecoder.decode(""));
            if (adId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) adId);
            }
        }
    }

    protected void replaceUrlPlaceholders(String requestId, int ecpm, int loseReason) {
        // Runs only in server-to-server mode and only while s2sToken is set; the filled-in text is
        // stored back into s2sToken, so later calls find the placeholders already replaced.
        if (s2sToken != null && property == 5 && biddingMode == 1) {
            // The second argument goes into the first placeholder and becomes an empty string when
            // it is 0; the request id and the third argument fill the other two placeholders.
            s2sToken = s2sToken.replace(PLACEHOLDER_INDEX, ecpm == 0 ? "" : String.valueOf(ecpm))
                    .replace(PLACEHOLDER_REQUEST_ID, requestId)
                    .replace(PLACEHOLDER_ECPM, String.valueOf(loseReason));

            String Url = s2sToken;
            StringDecoder.decode("");
            StringDecoder.decode("");

            // The filled-in URL is sent as a fire-and-forget GET request, and its outcome goes
            // only to the loss-report listeners.
            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(SdkBootstrap.getApplication())
                    .Url(Url).Success(new LossReportSuccessListener(this)).Fail(new LossReportFailListener(this)).build();
            request.request();
        }
    }

    /**
     * Listeners that implement IAdListener2 get the code and message in an ErrorInfo; plain
     * listeners only get the no-argument callback, and a null listener is skipped.
     */
    protected void notifyShowFailed(int code, String msg) {
        if (adListener != null) {
            if (this.adListener instanceof IAdListener2) {
                final IAdListener2 adListener2 = (IAdListener2) this.adListener;
                adListener2.onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    /**
     * Called only for client-side bidding, when this loader wins.
     */
    protected abstract void onBiddingWin();

    /**
     * Called only for client-side bidding, with a label picked in biddingECPMLoss and
     * lossPriceCents.
     */
    protected abstract void onBiddingLoss(String winnerSource, int price);

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolveSourceType(this);
    }

    @Override
    protected void setAdvertisersEvent() {
        // Declared outside the try so the finally block can copy whatever was collected, even when
        // parsing stops partway.
        JSONObject advertisersDict = null;
        try {
            Object advertisersInformationObj = getAdvertisersInformation();
            JSONObject advertisersInformation;
            if (advertisersInformationObj != null) {
                advertisersInformation = (JSONObject) advertisersInformationObj;
                advertisersDict = new JSONObject();
                advertisersDict.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                advertisersDict.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                advertisersDict.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                // Nested app details are stored as a JSON string inside the advertiser
                // information, so they are parsed again, using a decoded default when the field is
                // absent.
                JSONObject appInfo = new JSONObject(advertisersInformation.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                advertisersDict.put(StringDecoder.decode(""), appInfo.optString(StringDecoder.decode(""), null));
                advertisersDict.put(StringDecoder.decode(""), appInfo.optString(StringDecoder.decode(""), null));
            }
            // Returning here still runs the finally block, but with no dictionary it copies
            // nothing.
            if (advertisersDict == null)
                return;
        } catch (Throwable t) {
            // Parsing errors are only printed; fields put before the error are still copied into
            // the statistics bean by the finally block.
            t.printStackTrace();
            StringDecoder.decode("");
        } finally {
            if (advertisersDict != null) {
                mStatisticsAdBean.setAdAppName(advertisersDict.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(advertisersDict.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(advertisersDict.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(advertisersDict.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(advertisersDict.optString(StringDecoder.decode(""), null));
            }
        }
    }

    @Override
    protected void reportBiddingWin() {
        // As with loss reports, this only fires in server-to-server mode while the win notice URL
        // is set; a win price of 0 leaves that placeholder empty.
        if (s2sRequestKey != null && property == 5 && biddingMode == 1) {
            // The result is written back to s2sRequestKey, so a second call has no placeholder
            // left to fill.
            s2sRequestKey = s2sRequestKey.replace(PLACEHOLDER_INDEX, winPriceCents == 0 ? "" : String.valueOf(winPriceCents));

            String Url = s2sRequestKey;
            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(SdkBootstrap.getApplication())
                    .Url(Url).Success(new WinReportSuccessListener(this)).Fail(new WinReportFailListener(this)).build();
            request.request();
        }
    }

    @Override
    protected void reportBiddingLoss() {
        // The competitor's source type is MD5-hashed to fill the request id placeholder, with the
        // loss price and a fixed value of 1 as the other two arguments.
        replaceUrlPlaceholders(Md5Utils.MD5Encode(competitorLoader.getSource().getSourceType()), lossPriceCents, 1);
    }

    protected void reportEcpmPrice(int priceCent, String price) {
        if (property == 5) {
            // In server-to-server mode the stored server bid price is used and the priceCent
            // argument is ignored; if no server bid was received, the price is left unchanged.
            if (biddingMode == 1) {
                if (s2sPrice != null) {
                    setCurADSourceEcpmPrice(s2sPrice);
                }
            } else {
                // A priceCent of -1 means no price is known; otherwise cents are turned into an
                // eCPM, so 250 becomes 2.5.
                if (priceCent != -1) {
                    setCurADSourceEcpmPrice(priceCent * 1.0 / 100);
                }
            }
        } else {
            try {
                // Without property 5 the price arrives as text; text that does not parse, or is
                // null, leaves the current eCPM unchanged.
                setCurADSourceEcpmPrice(Double.valueOf(price));
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        // Each render the framework passes in is wrapped before use, both native and interaction
        // renders.
        return new NativeAdRenderWrapper(render);
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return new InteractionAdRenderWrapper(render);
    }
}
