package unnamed;

import com.android.volley.Response;

import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class BiddingResponseListener implements Response.Listener {
    public final KuaishouBiddingLoader owner;

    @Override
    public final void onResponse(Object response) {
        KuaishouBiddingLoader kuaishouBiddingLoader = this.owner;
        String body = (String) response;
        Objects.requireNonNull(kuaishouBiddingLoader);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public BiddingResponseListener(KuaishouBiddingLoader kuaishouBiddingLoader) {
        this.owner = kuaishouBiddingLoader;
    }
}
