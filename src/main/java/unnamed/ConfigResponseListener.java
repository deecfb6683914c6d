/*
 * Volley success listener bound to a BiddingAdLoader. onResponse expects a String body, so any
 * other type throws ClassCastException, and a null loader throws NullPointerException.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class ConfigResponseListener implements Response.Listener {
    public final BiddingAdLoader loader;

    public ConfigResponseListener(BiddingAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(Object obj) {
        String response = (String) obj;
        Objects.requireNonNull(loader);
        StringDecoder.decode("");
    }
}
