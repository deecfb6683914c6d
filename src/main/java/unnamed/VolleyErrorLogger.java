/*
 * Serves as a shared Volley error listener that builds a message from the error's network response
 * when a request fails.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

public final class VolleyErrorLogger implements Response.ErrorListener {
    /**
     * The private constructor keeps this the only instance; the listener holds no state, so one
     * instance can serve any number of requests.
     */
    public static final VolleyErrorLogger INSTANCE = new VolleyErrorLogger();

    @Override
    public final void onErrorResponse(VolleyError e) {
        // the message is built but its result is not used
        ErrorFormatter.newBuilder("")
                .append(StringDecoder.decode(""))
                .append(e.networkResponse).toString();
    }

    private VolleyErrorLogger() {}
}
