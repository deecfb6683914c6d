/*
 * Sends the sign-in network requests on top of the base net controller. Each method gets a URL
 * from getUrl using decoded path parts, then sends it through the shared request builder with the
 * caller's success and failure listeners. Results reach callers only through those listeners. The
 * methods are package-private and the constructor is protected, so the dialog controller in this
 * package is the one that uses them.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class SignDialogNetController extends BaseNetController {

    private static final String lookupKey =
            StringDecoder.decode("");

    protected SignDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String s = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return s;
    }

    // POST with an empty JSON body
    void postSignInInfo(final Response.Listener<JSONObject> onSuccess,
                        final Response.ErrorListener onFail) {
        final String url = getUrl(
                StringDecoder.decode(""));
        // If building or sending throws, the exception is dropped and onFail is not called for it,
        // so the caller can end up with neither callback.
        try {
            final JSONObject jsonObject = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(onSuccess)
                    .Fail(onFail)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (final Exception e) {
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    // POST with an empty JSON body
    void postSignInAward(final Response.Listener<JSONObject> onSuccess,
                         final Response.ErrorListener onFail) {
        // The award POST differs from postSignInInfo only in the decoded URL part; the body and
        // the listener wiring are the same.
        final String url = getUrl(
                StringDecoder.decode(""));
        try {
            final JSONObject jsonObject = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(onSuccess)
                    .Fail(onFail)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (final Exception e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // GET with the coin count appended to the second URL part
    void fetchShowCloseAd(final int kCoinCount,
                          final Response.Listener<JSONObject> onSuccess,
                          final Response.ErrorListener onFail) {
        // The coin count is added as decimal text to the end of the second decoded part, so 30
        // yields that part followed by "30". The POST methods pass getUrl only one part.
        final String url = getUrl(
                StringDecoder.decode(""),
                StringDecoder.decode("") +
                        kCoinCount);
        try {
            // The GET reuses the same builder chain as the POSTs, so it passes an empty JSON
            // object too.
            final JSONObject jsonObject = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(onSuccess)
                    .Fail(onFail)
                    .Method(Request.Method.GET)
                    .build().request();
        } catch (final Exception e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
