/*
 * Volley error listener for a loss report sent by GdtBiddingLoader. Beyond one log call the error
 * is dropped, so this listener never retries the report or passes the failure on.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

/**
 * 优量汇竞败通知发送失败（GdtBiddingLoader），只记日志
 */
public final class LossReportFailListener implements Response.ErrorListener {

    public final GdtBiddingLoader loader;

    public LossReportFailListener(GdtBiddingLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StringDecoder.decode("");
    }
}
