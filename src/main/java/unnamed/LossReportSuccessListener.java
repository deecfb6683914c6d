/*
 * Volley success listener for the same loss report; the response object is never read, only a log
 * call is made.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

/**
 * 优量汇竞败通知已送达（GdtBiddingLoader），只记日志
 */
public final class LossReportSuccessListener implements Response.Listener {

    public final GdtBiddingLoader loader;

    public LossReportSuccessListener(GdtBiddingLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Object response) {
        StringDecoder.decode("");
    }
}
