/*
 * Base for loaders that, in bidding mode, get a bid token from the SDK load manager, send it
 * through KuaishouBiddingService, and turn the first bid into a price offer. Outside bidding mode,
 * startLoad is called directly. A successful bid is rewritten with its eCPM and filled-in win URL,
 * serialized to JSON in bidResponse and passed to onS2sPriceReceived. createSceneBuilder then
 * attaches bidResponse to every later scene. Each failure in loadAfterInit reaches
 * handleLoadFailure on the UI thread. Win and loss reports fill placeholders in s2sRequestKey or
 * s2sToken and send GET requests.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快手广告加载基类
 *
 */
public abstract class KuaishouBiddingLoader extends BiddingAdLoader {

    /**
     * JSON of the adjusted bid response; createSceneBuilder attaches it only once it has been set
     * by a successful bid.
     */
    protected String bidResponse;

    public KuaishouBiddingLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String entryAdSourceId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, entryAdSourceId);
    }

    @Override
    protected void loadAfterInit() {
        if (isBiddingMode()) {
            // The token stays null when there is no load manager, which leads to the empty-token
            // failure below.
            String bidRequestToken = null;
            if (KsAdSDK.getLoadManager() != null) {
                bidRequestToken = KsAdSDK.getLoadManager().getBidRequestToken(createSceneBuilder().build());
            }

            if (TextUtils.isEmpty(bidRequestToken)) {

                // 504 is the code used for each local bidding failure here: a missing token, a
                // failed request, or no usable bid.
                String errorCode = String.valueOf(504);
                String errorInfo = StringDecoder.decode("");
                // The failure is posted to the UI thread, as on the network callback paths.
                ThreadUtils.runInUIThread(() -> {
                    handleLoadFailure(errorCode, errorInfo);
                });
                return;
            }

            KuaishouBiddingService.getInstance().requestBidding(bidRequestToken, positionId, new ICommonRequestListener() {
                @Override
                public void onSuccess(Object t) {
                    // The cast assumes the service delivers a Resp; any other object throws
                    // ClassCastException here.
                    KuaiShouS2SBiddingBean.Resp response = (KuaiShouS2SBiddingBean.Resp) t;
                    handleBiddingResponse(response);
                }

                @Override
                public void onFail(String error) {
                    String errorCode = String.valueOf(504);
                    String errorInfo = error;
                    ThreadUtils.runInUIThread(() -> {
                        handleLoadFailure(errorCode, errorInfo);
                    });
                }

                public void handleBiddingResponse(KuaiShouS2SBiddingBean.Resp t) {
                    KuaiShouS2SBiddingBean.KsOriginResponse originResponse = t.getKsOriginResponse();
                    List<KuaiShouS2SBiddingBean.AdBids> bids = originResponse.getAdBidsList();

                    // Only the first bid is used; an empty list falls through to the failure
                    // report below.
                    if (!bids.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids firstBid = bids.get(0);

                        if (!TextUtils.isEmpty(String.valueOf(firstBid.getBidEcpm()))) {
                            String winNoticeUrl = firstBid.getWinNoticeUrl();
                            // The win URL placeholder takes the getEcpm value, not getBidEcpm; an
                            // eCPM of 1500 puts 1500 into the URL.
                            long bidEcpm = firstBid.getEcpm();
                            if (!TextUtils.isEmpty(winNoticeUrl)) {
                                winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(""), String.valueOf(bidEcpm));
                            }

                            // The response is rebuilt so that the first bid's bidEcpm equals
                            // getEcpm and it carries the filled URL. The serialized JSON therefore
                            // holds these values; any exception drops to the failure path.
                            try {
                                //对原始返回中的数据修正后，注入原始返回
                                KuaiShouS2SBiddingBean.KsOriginResponse awardInfo =
                                        originResponse.toBuilder()
                                                .setAdBids(0, originResponse.getAdBids(0).toBuilder()
                                                        .setBidEcpm(bidEcpm)
                                                        .setWinNoticeUrl(winNoticeUrl)
                                                        .build()).build();

                                bidResponse = JsonFormat.printToString(awardInfo);
                                // The value is divided by 100 before reporting, so 1500 becomes
                                // 15.0.
                                Double ecpmCent = ((double) firstBid.getEcpm()) / 100;
                                onS2sPriceReceived(bidResponse, ecpmCent, winNoticeUrl, firstBid.getLossNoticeUrl());
                                return;
                            } catch (Exception e) {
                                // 解析失败时按无广告处理
                            }
                        }
                    }

                    // The code defaults to 504 but takes the response result whenever that is not
                    // 1; a result of 0 gives code 0.
                    String errorCode = String.valueOf(504);
                    //如果无广告返回
                    if (originResponse.getResult() != 1) {
                        errorCode = String.valueOf(originResponse.getResult());
                    }
                    String errorInfo = StringDecoder.decode("");
                    // The response's error message is appended after a decoded separator only when
                    // it is non-empty.
                    if (!TextUtils.isEmpty(originResponse.getErrorMsg())) {
                        errorInfo = ErrorFormatter.builder(errorInfo)
                                .append(StringDecoder.decode(""))
                                .append(originResponse.getErrorMsg())
                                .toString();
                    }

                    // These copies exist because the lambda cannot capture the reassigned locals.
                    String finalErrorCode = errorCode;
                    String finalErrorInfo = errorInfo;
                    ThreadUtils.runInUIThread(() -> {
                        handleLoadFailure(finalErrorCode, finalErrorInfo);
                    });
                }
            });
        } else {
            // Non-bidding mode skips the token exchange and loads at once.
            startLoad();
        }
    }

    /**
     * 填充request_id
     */
    protected void fillPlacementRequestId(Map<String, Object> resp) {
        // A null map or a missing key leaves the statistics request id unchanged.
        if (resp != null) {
            Object reqId = resp.get(StringDecoder.decode(""));
            if (reqId != null) {
                mStatisticsAdBean.setPlacementRequestId(reqId.toString());
            }
        }
    }

    protected KsScene.Builder createSceneBuilder() {
        // positionId must be numeric; Long.parseLong throws NumberFormatException otherwise.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));

        // Every scene carries the reward callback user id and extra data under two decoded keys.
        Map<String, String> rewardCallbackExtraData = new HashMap<>();
        rewardCallbackExtraData.put(StringDecoder.decode(""), makeRewardCallbackUserid());
        rewardCallbackExtraData.put(StringDecoder.decode(""), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(rewardCallbackExtraData);
        // Scenes built before a successful bid, or in non-bidding mode, carry no bid response.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    protected void runIfSdkReady(Runnable runnable) {
        // KsAdSDK 尚未完成初始化时视为加载失败
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
        } else {
            // When the SDK is ready, the runnable runs synchronously on the caller's thread.
            runnable.run();
        }
    }


    @Override
    protected void reportBiddingWin() {
        // A null key sends nothing. Otherwise two placeholders are replaced in order: first with
        // getEcpmByProperty, then with winPriceCents.
        if (s2sRequestKey != null) {
            String finalURL = s2sRequestKey
                    .replace(StringDecoder.decode(""), String.valueOf(getEcpmByProperty()))
                    .replace(StringDecoder.decode(""), String.valueOf(winPriceCents));

            // The result goes to BiddingResponseListener and VolleyErrorReporter, both bound to
            // this loader.
            GETNetRequest finalRequest = (GETNetRequest) GETNetRequest.requestBuilder(SdkBootstrap.getApplication())
                    .Url(finalURL)
                    .Success(new BiddingResponseListener(this))
                    .Fail(new VolleyErrorReporter(this))
                    .build();
            finalRequest.request();
        }
    }

    public void handleLoadFailure(String errorCode, String errorInfo) {
        // After a timeout this does nothing, so a late failure neither advances the chain nor
        // reports a loss.
        if (!isTimeOut) {
            loadNext();
            // The stat message joins the error code and the error info through ErrorFormatter.
            loadFailStat(ErrorFormatter.concat("", ErrorFormatter.builder(errorCode), errorInfo));
            reportBiddingLoss();
        }
    }

    /**
     * 竞价失败上报
     */
    @Override
    protected void reportBiddingLoss() {
        // A null s2sToken skips the loss report entirely.
        if (s2sToken != null) {
            // competitorLoader must be non-null here. Its source type gives winnerType 1 for one
            // decoded type and 2 for all others; sdkName then comes from three further types or a
            // default.
            String sceneStr = competitorLoader.getSource().getSourceType();
            int winnerType ;
            String sdkName = StringDecoder.decode("");

            if (sceneStr.equals(StringDecoder.decode(""))){
                winnerType = 1;
            } else {
                winnerType = 2;
                if (winnerType == 2 ) {
                    if (sceneStr.equals(StringDecoder.decode(""))) {
                        sdkName = StringDecoder.decode("");
                    } else if (sceneStr.equals(StringDecoder.decode(""))) {
                        sdkName = StringDecoder.decode("");
                    } else if (sceneStr.equals(StringDecoder.decode(""))) {
                        sdkName = StringDecoder.decode("");
                    } else {
                        sdkName = StringDecoder.decode("");
                    }
                }
            }


            // Three placeholders are filled in order: loss price in cents, winner type, then sdk
            // name.
            String finalURL = s2sToken
                    .replace(StringDecoder.decode(""), String.valueOf(lossPriceCents))
                    .replace(StringDecoder.decode(""), String.valueOf(winnerType))
                    .replace(StringDecoder.decode(""), sdkName);

            GETNetRequest finalRequest = (GETNetRequest) GETNetRequest.requestBuilder(SdkBootstrap.getApplication())
                    .Url(finalURL)
                    .Success(new BiddingResponseListener(this))
                    .Fail(new VolleyErrorReporter(this))
                    .build();
            finalRequest.request();
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        AdInfo adInfo;
        try {
            // Subclasses supply the AdInfo; a null result or any Throwable returns without
            // touching the statistics.
            adInfo = (AdInfo) getAdvertisersInformation();
            if (adInfo == null) {//兼容直接添加sdk的情况，代码不一定能获取，但是不能抛出异常
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        if (adInfo.adBaseInfo != null) {
            // With an app name, the name, developer and package are all recorded; otherwise only
            // productName is stored as the name.
            if(! TextUtils.isEmpty(adInfo.adBaseInfo.appName)){
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            // The description is recorded whenever adBaseInfo exists, whichever name branch ran.
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }

}
