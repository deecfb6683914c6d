/*
 * Volley error listener bound to a KuaishouBiddingLoader. The error is ignored, and the only
 * effect is a NullPointerException when the loader is null.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class VolleyErrorReporter implements Response.ErrorListener {

  public final KuaishouBiddingLoader loader;

  @Override
  public final void onErrorResponse(VolleyError it) {
    Objects.requireNonNull(loader);
    StringDecoder.decode("");
    StringDecoder.decode("");
  }

  public VolleyErrorReporter(KuaishouBiddingLoader loader) {
    this.loader = loader;
  }

}
