package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.googlecode.protobuf.format.JsonFormat;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

public final class BiddingResponseListener implements Response.Listener {
    public final ICommonRequestListener listener;

    @Override
    public final void onResponse(Object result) {
        ICommonRequestListener requestListener = this.listener;
        CSJS2SBiddingBean.Resp resp = (CSJS2SBiddingBean.Resp) result;
        StringDecoder.decode("");
        StringDecoder.decode("");
        JsonFormat.printToString(resp);
        requestListener.onSuccess(resp);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public BiddingResponseListener(ICommonRequestListener listener) {
        this.listener = listener;
    }
}
