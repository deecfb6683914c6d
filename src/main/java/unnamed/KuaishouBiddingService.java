/*
 * Process-wide client for server-to-server bidding. requestBidding wraps a token and a position id
 * in a protobuf KuaiShouS2SBiddingBean.Req and posts it to a URL built on host3. The parsed Resp
 * goes to callback.onSuccess. Errors go through an ErrorForwardListener that wraps the same
 * callback.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

/**
 * 快手 S2S 竞价请求（与穿山甲的 BiddingController 同一接口形式）：应答 KuaiShouS2SBiddingBean.Resp 交给 listener
 */
public final class KuaishouBiddingService extends BaseNetController {

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation thread safe.
     */
    private static class SingletonHolder {
        private static final KuaishouBiddingService instance = new KuaishouBiddingService();
    }

    public static KuaishouBiddingService getInstance() {
        return SingletonHolder.instance;
    }

    private KuaishouBiddingService() {
        // Built on the application from SdkBootstrap, so the long-lived singleton holds no
        // activity.
        super(SdkBootstrap.getApplication());
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void requestBidding(String token, String positionId, ICommonRequestListener callback) {
        // toNonNullString keeps a null token or position id away from the protobuf setters, which
        // throw on null.
        KuaiShouS2SBiddingBean.Req req = KuaiShouS2SBiddingBean.Req.newBuilder()
                .setToken(ProtobufUtils.toNonNullString(token))
                .setPositionId(ProtobufUtils.toNonNullString(positionId))
                .build();
        // The default Resp instance tells the request which message type to parse the response
        // body into.
        ProtobufNetRequest request = (ProtobufNetRequest) ProtobufNetRequest.requestBuilder(mContext,
                KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(req)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode("")))
                .Method(1)
                .Success(new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        callback.onSuccess(response);
                    }
                })
                .Fail(new ErrorForwardListener(callback))
                .build();
        // Sends the request asynchronously; the result arrives later through callback.
        request.request();
    }
}
