/*
 * A Volley ErrorListener bound to one GdtBiddingLoader for that loader's win report; the loader is
 * held in a public final field set at construction.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

/**
 * 优量汇竞胜通知发送失败（GdtBiddingLoader），只记日志
 */
public final class WinReportFailListener implements Response.ErrorListener {

    public final GdtBiddingLoader loader;

    public WinReportFailListener(GdtBiddingLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StringDecoder.decode("");
    }
}
