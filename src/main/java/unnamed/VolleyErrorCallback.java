/*
 * Volley error listener bound to a BiddingAdLoader. On error it only checks that the loader is
 * non-null and ignores the VolleyError.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class VolleyErrorCallback implements Response.ErrorListener {

  public final BiddingAdLoader loader;

  @Override
  public final void onErrorResponse(VolleyError it) {
    Objects.requireNonNull(loader);
    StringDecoder.decode("");
  }

  public VolleyErrorCallback(BiddingAdLoader loader) {
    this.loader = loader;
  }

}
