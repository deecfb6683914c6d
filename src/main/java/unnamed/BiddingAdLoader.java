/*
 * Loads TTAdSdk ads through a server-to-server bid before the normal load. In bidding mode,
 * loadAfterInit sends getBiddingToken2 through BiddingController. A reply that carries an ad
 * markup goes to onS2sPriceReceived with its price and with its win and loss notice URL lists as
 * JSON arrays; any other outcome ends in onBiddingFailed. startBiddingRound rewrites the markup in
 * adMarkup with the winning price, and buildAdSlot attaches it through withBid, so a bid must
 * succeed before either of them runs. The report methods parse the JSON string arrays held in
 * s2sToken or s2sRequestKey and fire one GET request per URL, filling placeholders first where the
 * report needs them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.ConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses supply getBiddingToken2 and may override getAdReflectionTarget; the rest builds on
 * state fields of the base loader such as s2sToken, winPriceCents and isTimeOut.
 */
public abstract class BiddingAdLoader extends com.xm.ark.adcore.ad.loader.BiddingAdLoader {
    /**
     * 广告标识
     */
    protected String adMarkup;
    /**
     * Not assigned in this class; when true, buildAdSlot adds supportRenderControl to every slot
     * it builds.
     */
    protected boolean renderControlEnabled;

    protected BiddingAdLoader(Context context,
                              AdSource adSource,
                              PositionConfigBean.PositionConfigItem adPositionItem,
                              IAdListener adListener,
                              AdWorkerParams adWorkerParams,
                              String double2Int) {
        super(context, adSource, adPositionItem, adListener, adWorkerParams, double2Int);
    }

    /**
     * loadAfterInit reads this twice, once for the empty check and once for the request, so it
     * should return the same value both times; null or empty fails the load with 504 before any
     * network call.
     */
    abstract protected String getBiddingToken2();

    /**
     * s2s竞价加载无广告时回传结果
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        // Runs the base handling first, then sends one GET per URL in s2sToken, the same list
        // reportBiddingLoss uses, but with only one placeholder replaced and no price or winner
        // filled in.
        super.biddingS2sHadLoadGetNoAD();
        // s2sToken must be a JSON array of strings; a null result skips all reports.
        List<String> lossNoticeList = JSON.parseArray(s2sToken, String.class);
        if (lossNoticeList != null) {
            for (String notice : lossNoticeList) {
                // Swaps one fixed marker in the URL for a fixed value; replace swaps every
                // occurrence and leaves the URL unchanged when the marker is absent.
                String request2Statistics = notice.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                StringDecoder.decode("");
                StringDecoder.decode("");

                // Each URL gets its own request and listeners, so one failing report does not stop
                // the rest of the loop.
                GETNetRequest requestNetRequest =  (GETNetRequest) GETNetRequest.requestBuilder(SdkBootstrap.getApplication())
                        .Url(request2Statistics)
                        .Success(new StringResponseListener(this))
                        .Fail(new VolleyErrorCallback(this))
                        .build();
                requestNetRequest.request();

            }

        }
    }

    /**
     * 竞价排名
     */
    @Override
    protected void loadAfterInit() {
        // Without bidding mode no bid is requested and the normal load starts at once.
        if (isBiddingMode()) {
            if (TextUtils.isEmpty(getBiddingToken2())) {
                // A missing token is reported as status 504, the same code onFail uses for a
                // network failure, and the method returns before any request is sent.
                String statusCode = String.valueOf(504);
                String desc = StringDecoder.decode("");
                ThreadUtils.runInUIThread(()-> onBiddingFailed(statusCode,desc));
                return;
            }
            // The reply arrives through this listener: onSuccess casts it to
            // CSJS2SBiddingBean.Resp and hands it on, and onFail reports 504 with the error text.
            BiddingController.getInstance().requestBidding(getBiddingToken2(), sceneAdId, positionId,
                    new ICommonRequestListener() {
                        public void handleSuccess(CSJS2SBiddingBean.Resp resp) {
                            // Moves the rest of the handling onto the UI thread, where the
                            // isTimeOut check and the adMarkup write then take place.
                            ThreadUtils.runInUIThread(() -> handleResponse(resp));
                        }

                        private void handleResponse(CSJS2SBiddingBean.Resp resp) {
                            // A reply that comes after the timeout is dropped: neither a price nor
                            // a failure is reported.
                            if(isTimeOut){
                                return;
                            }
                            // Stored even when empty; buildAdSlot then skips withBid, and the
                            // failure branch below runs.
                            adMarkup = resp.getAdm();
                            if (!TextUtils.isEmpty(adMarkup)) {
                                try {
                                    // The price is turned into text and parsed again, so any
                                    // numeric type from getPrice ends up as a Double, e.g. 1500
                                    // becomes 1500.0; any exception in this block falls through to
                                    // the failure report below.
                                    Double price = Double.parseDouble(String.valueOf(resp.getPrice()));
                                    ProtocolStringList winNoticeUrlList = resp.getWinNoticeUrlList();
                                    ProtocolStringList lossNoticeUrlList = resp.getLossNoticeUrlList();
                                    // Both URL lists are passed as JSON string arrays, the form
                                    // that the report methods in this class read back with
                                    // JSON.parseArray.
                                    onS2sPriceReceived(adMarkup, price,
                                            JSON.toJSONString(winNoticeUrlList),
                                            JSON.toJSONString(lossNoticeUrlList));
                                    // Returning here keeps a successful bid from also being
                                    // reported as a failure.
                                    return;
                                } catch (Exception ignored) {

                                }
                            }

                            // Reached when the markup is empty or the price step threw; the
                            // reply's own status code is passed on, and an empty description is
                            // replaced by a fixed text.
                            String statusCode = String.valueOf(resp.getStatusCode());
                            String desc = resp.getDesc();
                            String errorDesc = TextUtils.isEmpty(desc) ? StringDecoder.decode("") : desc;
                            ThreadUtils.runInUIThread(() -> onBiddingFailed(statusCode, errorDesc));
                        }


                        @Override
                        public void onFail(String s) {
                            // A transport failure carries no status code of its own, so it is
                            // always reported as 504 with the listener's message.
                            String statusCode = String.valueOf(504);
                            ThreadUtils.runInUIThread(()-> onBiddingFailed(statusCode,s));
                        }

                        @Override
                        public void onSuccess(Object resp) {
                            // A reply of any other type makes this cast throw ClassCastException
                            // before handleSuccess runs.
                            handleSuccess((CSJS2SBiddingBean.Resp) resp);
                        }
                    });
        } else {
            startLoad();
        }
    }

    @Override
    protected void startBiddingRound() {
        // Divides the winning price by 1000 and then by 100, e.g. 150000 becomes 150 and then 1.5;
        // the D suffix keeps the division in floating point so the fraction is kept.
        double ecpm = winPriceCents / 1000D / 100;
        if (!ConfigManager.getInstance().isOptimizeEnabled()) {
            // With the optimize switch off, a marker in the bid markup is replaced by the price
            // text, e.g. 1.5. adMarkup must already hold a markup from a successful bid here,
            // because a null value would throw NullPointerException.
            adMarkup = adMarkup.replace(StringDecoder.decode(""), String.valueOf(ecpm));
            StringDecoder.decode("");
            getSceneAdId();
            StringDecoder.decode("");
            getPositionId();
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            getSceneAdId();
            StringDecoder.decode("");
            getPositionId();
            StringDecoder.decode("");
        }

        // The base round runs only after the markup step in both branches; with the optimize
        // switch on, adMarkup is passed on unchanged.
        super.startBiddingRound();
    }

    protected TTAdNative getAdNative() {
        // Creates a new TTAdNative bound to this loader's context on every call; nothing is
        // cached.
        return TTAdSdk.getAdManager().createAdNative(context);
    }


    /**
     * Copies two request ids from an SDK parameter map into the statistics bean; a null map, a
     * missing key or a value that is not a String leaves the bean unchanged.
     */
    protected void applyRequestIds(Map<String, Object> params) {
        if (params != null) {
            Object placementId = params.get(StringDecoder.decode(""));
            Object requestId = params.get(StringDecoder.decode(""));
            if (placementId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) placementId);
            }

            if (requestId instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) requestId);
            }
        }
    }

    /**
     * With caching on, the slot gets targetCSJPrimeId as prime rit and randomCsjSeqId as load
     * sequence; with it off, the builder is not changed.
     */
    protected void configureAdSlot(AdSlot.Builder builder) {
        if (ConfigManager.getInstance().isCacheEnabled()) {
            StringUtils.log("", "", "");
            builder.setPrimeRit(targetCSJPrimeId)
                    .setAdloadSeq(randomCsjSeqId);
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * 竞价胜利后s2s回传结果
     * {@link GETNetRequest}
     */
    @Override
    protected void reportBiddingWin() {
        // With no stored URL list there is nothing to report.
        if (s2sRequestKey == null) {
            return;
        }
        // Reports are only sent in bidding mode, even when a list is stored.
        if (isBiddingMode()) {
            List<String> lossNoticeList = JSON.parseArray(s2sRequestKey, String.class);
            if (lossNoticeList != null) {
                for (String notice : lossNoticeList) {
                    // Win URLs are requested exactly as stored, with no placeholder filled in,
                    // unlike the loss reports.
                    GETNetRequest requestNetRequest =  (GETNetRequest) GETNetRequest.requestBuilder(SdkBootstrap.getApplication())
                            .Url(notice)
                            .Success(new ConfigResponseListener(this))
                            .Fail(new VolleyErrorCallback(this))
                            .build();
                    requestNetRequest.request();

                }
            }
        }

    }
    /**
     * 竞价失败后s2s回传结果
     */
    public void onBiddingFailed(String errorNo, String s) {
        // A failure that arrives after the timeout is ignored: no next load, no stat and no loss
        // report.
        if(isTimeOut){
            return;
        }
        // Passes the load on to the next source first, then logs the failure text built from the
        // formatted code and the message, then sends the loss notices.
        loadNext();
        loadFailStat(StringUtils.format("",StringUtils.formatCode(errorNo),s));
        reportBiddingLoss();
    }

    protected AdSlot buildAdSlot() {
        // Screen size in pixels is the default for both sizes, and the express size is converted
        // to dp, e.g. 1080 x 2340 px at density 3 gives 360 x 780 dp.
        int widthInt = ScreenUtils.getAppScreenWidth();
        int heightInt = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(widthInt, heightInt)
                //模板广告期望尺寸,单位dp
                .setExpressViewAcceptedSize(SizeUtils.px2dp(widthInt), SizeUtils.px2dp(heightInt))
                .setUserID(makeRewardCallbackUserid())//用户id
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        // Cache settings and render control are applied before the bid markup and the splash
        // sizes, which only set fields that configureAdSlot does not touch.
        configureAdSlot(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }

        // 加载广告时提前设置竞价信息
        if(!TextUtils.isEmpty(adMarkup)){
            // Only a non-empty markup from a won bid is attached, so loads outside bidding mode or
            // after a failed bid go out without one.
            builder.withBid(adMarkup);
        }

        // For splash ads with a container, the container's own size replaces the screen size when
        // that size is known.
        if (getAdSourceType() == AdSourceType.SPLASH && params != null && params.getBannerContainer() != null) {
            ViewGroup splashAdView = params.getBannerContainer();
            int adWidth = splashAdView.getWidth();
            int adHeight = splashAdView.getHeight();

            boolean isCustomSize = false;
            // A container that has not been laid out yet reports a width or height of 0, and then
            // the screen size stays in place.
            if (adWidth > 0 && adHeight > 0) {
                builder.setImageAcceptedSize(adWidth, adHeight);
                builder.setExpressViewAcceptedSize(SizeUtils.px2dp(adWidth), SizeUtils.px2dp(adHeight));
                isCustomSize = true;
            }

            // Sets the same screen sizes already given above, so the slot keeps the screen size
            // whenever the container has no size.
            if (!isCustomSize) {
                builder.setImageAcceptedSize(widthInt, heightInt)
                        .setExpressViewAcceptedSize(SizeUtils.px2dp(widthInt), SizeUtils.px2dp(heightInt));
            }
        }
        return builder.build();
    }


    /**
     * 竞败后s2s回传结果
     * {@link GETNetRequest}
     */
    @Override
    protected void reportBiddingLoss() {
        // Loss notices are only sent in bidding mode with a stored URL list.
        if (s2sToken != null && isBiddingMode()) {
            // Stays empty when there is no competitor or its source type matches none of the known
            // types, so the winner placeholder is filled with an empty string.
            String winnerType = "";
            if (competitorLoader != null) {
                // The winning loader's source type is mapped to a fixed label for the notice URL;
                // the first matching branch wins.
                String sourceType = competitorLoader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(""))) {
                    winnerType = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    winnerType = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    winnerType = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    winnerType = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    winnerType = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    winnerType = StringDecoder.decode("");
                }
            }
            List<String> lossNoticeList = JSON.parseArray(s2sToken, String.class);
            if (lossNoticeList != null) {
                for (String notice : lossNoticeList) {
                    // Three markers are filled in every URL: one fixed value, the loss price as
                    // text through String.valueOf, and the winner label.
                    String request2Statistics = notice.replace(StringDecoder.decode("")
                            , StringDecoder.decode(""))
                            .replace(StringDecoder.decode(""),String.valueOf(lossPriceCents))
                            .replace(StringDecoder.decode(""), winnerType);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    String.valueOf(lossPriceCents);
                    StringDecoder.decode("");

                    // Each notice is sent on its own, so a failing request does not stop the
                    // others.
                    GETNetRequest requestNetRequest = (GETNetRequest) GETNetRequest.requestBuilder(SdkBootstrap.getApplication())
                            .Url(request2Statistics)
                            .Success(new StringResponseListener2(this))
                            .Fail(new VolleyErrorCallback(this))
                            .build();
                    requestNetRequest.request();

                }

            }

        }
    }

    /**
     * 获取穿山甲某些场景要求传入的广告主的相关信息
     */
    @Override
    protected void setAdvertisersEvent() {
        // Stays null unless the nested information was parsed; the finally block copies fields
        // into the statistics bean only when it is set.
        JSONObject jsonObject = null;
        try {
            // If getAdvertisersInformation returns something other than a JSONObject, this cast
            // throws ClassCastException and the catch block runs.
            JSONObject appInformation = (JSONObject) getAdvertisersInformation();
            if (appInformation != null) {
                // The nested advertiser data is held as a JSON string under one key; a malformed
                // string throws JSONException and leaves jsonObject null.
                if (appInformation.has(StringDecoder.decode(""))) {
                    //获取到广告主信息, 解析JSON
                    jsonObject = new JSONObject(appInformation.optString(StringDecoder.decode("")
                            , StringDecoder.decode("")));
                    // Two fields from the outer object are added to the nested one; JSONObject.put
                    // with a null value removes the key instead of storing null.
                    jsonObject.put(StringDecoder.decode(""), appInformation.optString(StringDecoder.decode("")
                            , null));
                    jsonObject.put(StringDecoder.decode(""), appInformation.optString(StringDecoder.decode("")
                            , null));
                }
            }
        } catch (Throwable e) {
            //  反射猜测逻辑
            StringDecoder.decode("");
            // On any failure, the class name of the reflection target is recorded.
            // getAdReflectionTarget returns null here, so nothing is recorded unless a subclass
            // overrides it.
            Object object = getAdReflectionTarget();
            if (object != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(object.getClass().getName());
            }
        } finally {
            // Runs whether or not parsing failed and copies five fields when jsonObject was set; a
            // missing field is stored as null.
            if (jsonObject != null) {
                mStatisticsAdBean.setAdAppName(jsonObject.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(StringDecoder.decode("")
                        , null));
                mStatisticsAdBean.setAdDesc(jsonObject.optString(StringDecoder.decode("")
                        , null));
                mStatisticsAdBean.setAdTitle(jsonObject.optString(StringDecoder.decode("")
                        , null));
            }
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always true for every loader of this kind.
        return true;
    }

    protected Object getAdReflectionTarget() {
        return null;
    }
}
