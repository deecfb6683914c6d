/*
 * A Volley string request whose reply is decoded with a fixed charset name from
 * StringDecoder.decode instead of the charset that StringRequest would take from the response
 * headers. Cache metadata is still parsed from the headers as usual.
 */
package com.xm.ark.base.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.quavafen.callshow.StringDecoder;

import java.io.UnsupportedEncodingException;

public class UTF8StringRequest extends StringRequest {
    public UTF8StringRequest(int method, String url, Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public UTF8StringRequest(String url, Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    /**
     * Decoding happens on the network thread, and the listener receives the resulting text through
     * StringRequest's normal delivery.
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, StringDecoder.decode(""));
        }catch (UnsupportedEncodingException e) {
            // If that charset name is not supported, the bytes are decoded with the platform
            // default charset, so an unsupported name still yields a string rather than an error.
            parsed = new String(response.data);
        }
        Response<String> result = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        for (int i = 0; i < 10; i++) {}
        return result;
    }
}
