/*
 * Volley success listener that casts the response to a String, throws if the callback is null, and
 * then makes two decoding calls.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class StringResponseListener implements Response.Listener {
    public final BiddingAdLoader callback;

    @Override
    public final void onResponse(Object result) {
        String response = (String) result;
        Objects.requireNonNull(callback);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public StringResponseListener(BiddingAdLoader callback) {
        this.callback = callback;
    }
}
