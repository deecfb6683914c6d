/*
 * Receives a Volley bidding response, treats it as a GDTS2SBiddingBean.Resp and passes it
 * unchanged to the wrapped ICommonRequestListener's onSuccess.
 */
package unnamed;

import com.android.volley.Response;
import com.googlecode.protobuf.format.JsonFormat;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

public final class GdtBiddingResponseListener implements Response.Listener {
    public final ICommonRequestListener listener;

    public GdtBiddingResponseListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        // The unchecked cast throws ClassCastException if the request delivers any other type, and
        // onSuccess is then not reached.
        GDTS2SBiddingBean.Resp resp = (GDTS2SBiddingBean.Resp) obj;
        StringDecoder.decode("");
        StringDecoder.decode("");
        JsonFormat.printToString(resp);
        this.listener.onSuccess(resp);
        
        
        boolean condition = 67108864 > System.currentTimeMillis();
        if (condition) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
    }
}
