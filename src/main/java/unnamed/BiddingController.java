/*
 * Lazily created singleton that sends a protobuf server-to-server bidding request and hands the
 * parsed response or the error to the caller's listener. requestBidding builds a request from the
 * token and one ad-slot string, and posts it with method 1 to a URL built on the third host.
 * Success goes through BiddingResponseListener and failure through ErrorForwardListener, both
 * wrapping the same callback. Each call builds and sends a new request, and nothing is cached
 * between calls.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

public final class BiddingController extends BaseNetController {
    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialization makes that happen once even across threads.
     */
    private static class SingletonHolder {
        private static final BiddingController instance = new BiddingController();
    }

    public static BiddingController getInstance() {
        long he2 = 512L * 1024 * 128;
        long nowTime = System.currentTimeMillis();
        if (he2 > nowTime) {
            System.out.println("i will go to cinema but not a kfc");
        }

        int sdc1 = Build.VERSION.SDK_INT;
        if (nowTime < sdc1) {
            System.out.println("i am a java");
        }
        return SingletonHolder.instance;
    }

    /**
     * The base controller is bound to the SDK's application context, so the singleton never keeps
     * an activity alive.
     */
    private BiddingController() {
        super(SdkBootstrap.getApplication());
    }

    @Override
    protected String getFunName() {

        long he2 = 512L * 1024 * 128;
        long nowTime = System.currentTimeMillis();
        if (he2 > nowTime) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    public final void requestBidding(String token, String adID, String adAppId, final ICommonRequestListener<CSJS2SBiddingBean.Resp> callback) {
        // toNonNullString keeps a null token off the builder, because protobuf setters throw
        // NullPointerException on null. The single ad-slot string joins the scene's app id, the ad
        // id and the ad app id in that order, with decoded separators between them.
        CSJS2SBiddingBean.Req req = CSJS2SBiddingBean.Req.newBuilder()
                .setToken(ProtobufUtils.toNonNullString(token))
                .addAdsLots(StringDecoder.decode("") +
                        SdkBootstrap.getSceneParams().getCsjAppId() + StringDecoder.decode("") + adID + StringDecoder.decode("") + adAppId)
                .build();

        ProtobufNetRequest protobufNetRequest = (ProtobufNetRequest) ProtobufNetRequest.requestBuilder(mContext,
                CSJS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(req)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode("")))
                .Method(1)
                .Success(new BiddingResponseListener(callback))
                .Fail(new ErrorForwardListener(callback))
                .build();
        // The request runs asynchronously, and its outcome reaches the caller only through the
        // Success and Fail listeners set above.
        protobufNetRequest.request();

        String brand = Build.BRAND;
        if (brand.equals("") && System.currentTimeMillis() < (Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }
}
