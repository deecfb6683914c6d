/*
 * Singleton that sends a protobuf bid request for one position and passes the reply to the
 * caller's listener. requestBid builds the request from the app id, position id and buyer id and
 * sends it to a URL built on NetSeverUtils.getHost3(). It wraps the callback in
 * GdtBiddingResponseListener for success and in ErrorForwardListener for failure.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

/**
 * 优量汇 S2S 竞价请求（与穿山甲的 BiddingController 同一接口形式）：应答交给 GdtBiddingResponseListener
 */
public final class BiddingRequester extends BaseNetController {

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created once,
     * lazily, without locking.
     */
    private static class SingletonHolder {
        private static final BiddingRequester instance = new BiddingRequester();
    }

    public static BiddingRequester getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * SdkBootstrap.getApplication() must already be set when getInstance is first called.
     */
    private BiddingRequester() {
        super(SdkBootstrap.getApplication());
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void requestBid(String appId, String positionId, String buyerId, ICommonRequestListener callback) {
        // toNonNullString turns null ids into strings, since protobuf setters throw
        // NullPointerException on null.
        GDTS2SBiddingBean.Req req = GDTS2SBiddingBean.Req.newBuilder()
                .setAppId(ProtobufUtils.toNonNullString(appId))
                .setPositionId(ProtobufUtils.toNonNullString(positionId))
                .setBuyerId(ProtobufUtils.toNonNullString(buyerId))
                .build();
        ProtobufNetRequest request = (ProtobufNetRequest) ProtobufNetRequest.requestBuilder(mContext,
                GDTS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(req)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode("")))
                .Method(1)
                .Success(new GdtBiddingResponseListener(callback))
                .Fail(new ErrorForwardListener(callback))
                .build();
        request.request();
    }
}
