/*
 * Error callback for Volley requests that holds the VolleyRequester it was built with and checks
 * it before making its decoder calls.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.tool.network.volley.VolleyRequester;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class VolleyErrorListener implements Response.ErrorListener {
    public final VolleyRequester requester;

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Throws NullPointerException here when the listener was built with a null requester.
        Objects.requireNonNull(requester);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public VolleyErrorListener(VolleyRequester requester) {
        this.requester = requester;
    }
}
