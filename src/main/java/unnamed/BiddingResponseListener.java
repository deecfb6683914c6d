/*
 * Volley success listener with two modes fixed at construction. With an owner set, the response is
 * treated as a String and only passed through decoding calls. Otherwise it is cast to an S2S
 * bidding protobuf response, rendered to JSON text and handed to the request listener.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.googlecode.protobuf.format.JsonFormat;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.Objects;

/**
 * 竞价请求的成功回调: 穿山甲 S2S 竞价结果交给 listener; 快手竞价胜出/失败通知 (owner) 只记日志
 */
public final class BiddingResponseListener implements Response.Listener {
    public final ICommonRequestListener listener;
    public final KuaishouBiddingLoader owner;

    /**
     * The branch depends on owner alone; a response of the wrong type for the chosen mode throws
     * ClassCastException at the cast.
     */
    @Override
    public final void onResponse(Object result) {
        if (owner != null) {
            String body = (String) result;
            Objects.requireNonNull(owner);
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        // In this mode listener is non-null, because only the first constructor leaves owner null,
        // and it sets listener.
        CSJS2SBiddingBean.Resp resp = (CSJS2SBiddingBean.Resp) result;
        StringDecoder.decode("");
        StringDecoder.decode("");
        JsonFormat.printToString(resp);
        listener.onSuccess(resp);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public BiddingResponseListener(ICommonRequestListener listener) {
        this.listener = listener;
        this.owner = null;
    }

    public BiddingResponseListener(KuaishouBiddingLoader kuaishouBiddingLoader) {
        this.listener = null;
        this.owner = kuaishouBiddingLoader;
    }
}
