/*
 * A Volley success Listener bound to one GdtBiddingLoader's win report; it uses the raw
 * Response.Listener type, so the response arrives as Object.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

/**
 * 优量汇竞胜通知已送达（GdtBiddingLoader），只记日志
 */
public final class WinReportSuccessListener implements Response.Listener {

    public final GdtBiddingLoader loader;

    public WinReportSuccessListener(GdtBiddingLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Object response) {
        StringDecoder.decode("");
    }
}
