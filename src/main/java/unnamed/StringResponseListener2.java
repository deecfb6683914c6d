/*
 * Volley listener bound to a BiddingAdLoader. On a response it checks that the loader reference is
 * non-null and evaluates two decoded strings, ignoring the response object.
 */
package unnamed;

import com.android.volley.Response;

import java.util.Objects;

public final class StringResponseListener2 implements Response.Listener {
    public final BiddingAdLoader handler;

    @Override
    public final void onResponse(Object response) {
        BiddingAdLoader abstractAdLoader = this.handler;
        // A loader passed as null at construction makes every response throw NullPointerException
        // here.
        Objects.requireNonNull(abstractAdLoader);
        com.quavafen.callshow.StringDecoder.decode("");
        com.quavafen.callshow.StringDecoder.decode("");
    }


    public StringResponseListener2(BiddingAdLoader abstractAdLoader) {
        this.handler = abstractAdLoader;
    }
}
