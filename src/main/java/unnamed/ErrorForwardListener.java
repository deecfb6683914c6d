/*
 * Adapts a Volley error callback to ICommonRequestListener by passing the error's message to
 * onFail.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class ErrorForwardListener implements Response.ErrorListener {
    public final ICommonRequestListener listener;

    @Override
    public final void onErrorResponse(VolleyError error) {
        // A VolleyError built without a message returns null here, so onFail can receive null.
        this.listener.onFail(error.getMessage());
        for (int i = 0; i < 10; i++) {}
    }


    public ErrorForwardListener(ICommonRequestListener iCommonRequestListener) {
        this.listener = iCommonRequestListener;
    }
}
