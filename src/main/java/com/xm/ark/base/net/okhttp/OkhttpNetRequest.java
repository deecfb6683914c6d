/*
 * Sends signed, encrypted JSON requests through one shared OkHttp client and returns the decrypted
 * JSON result to Volley-style listeners. request builds the signed header and the encrypted body
 * and enqueues the call. Its callback sorts each outcome into success, server error, null body,
 * parse failure or I/O failure. It wraps that outcome in one of the Dispatch runnables and hands
 * it to ThreadUtils.runInUIThread. Each runnable logs through printError or printSuccess before
 * calling its listener.
 */
package com.xm.ark.base.net.okhttp;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;

public class OkhttpNetRequest {
    protected static final String TAG = StringDecoder.decode("");
    /**
     * Created lazily by newOkHttpClient and reused for every call made by request.
     */
    private static OkHttpClient sOkHttpClient;

    /**
     * Builds the client on the first call and returns the same instance after that. The 30-second
     * connect timeout, the event listener and retry on connection failure therefore apply to every
     * request.
     */
    public static OkHttpClient newOkHttpClient() {
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sOkHttpClient;
    }

    /**
     * Called at the start of each error dispatch's run. Everything it reads sits behind the
     * LogUtils.isLogEnable check. With logging on, e must not be null because its message is read;
     * every caller in these files passes the exception it was built with.
     */
    static void printError(@NonNull Call call, String hearerStr, JSONObject dataObject, Exception e) {
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            Request request = call.request();
            StringDecoder.decode("");
            request.method();
            String urlText = StringDecoder.decode("") + request.url();
            StringDecoder.decode("");
            if (null != dataObject) {
                dataObject.toString();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            e.getMessage();
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Shared by SuccessDispatch and ServerErrorDispatch, because a server-reported error still
     * arrives as a decrypted, parsed JSON body that can be logged.
     */
    static void printSuccess(@NonNull Call call, String hearerStr, JSONObject dataObject,
                             JSONObject responseJson) {
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            Request request = call.request();
            StringDecoder.decode("");
            request.method();
            String urlText = StringDecoder.decode("") + request.url();
            StringDecoder.decode("");
            if (null != dataObject) {
                dataObject.toString();
            }
            StringUtils.newBuilder("").append(StringDecoder.decode(""))
                    .append(responseJson).toString();
            StringDecoder.decode("");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns at once; the result arrives later. Each outcome goes to at most one of listener or
     * errorListener, and a null listener for that outcome means the result is dropped.
     */
    public static void request(Context context,
                               String url,
                               final JSONObject dataObject,
                               final Response.Listener<JSONObject> listener,
                               final Response.ErrorListener errorListener) {

        // The timestamp is put into the header object before signJsonRequest is called, so it is
        // part of what gets signed. The signature is added afterwards under a separate key.
        JSONObject heard = NetSeverUtils.getPheadJson(context);
        // A JSONException is swallowed here, so the request still goes out carrying whatever was
        // added before the failure.
        try {
            heard.put(StringDecoder.decode(""), System.currentTimeMillis());
            String sign = EncodeUtils.signJsonRequest(heard);
            heard.put(StringDecoder.decode(""), sign);
        } catch (JSONException e) {
        }

        // Serialized once and reused, both as the header value and in every dispatch for logging.
        final String hearerStr = heard.toString();

        Headers.Builder builder = new Headers.Builder();
        // addUnsafeNonAscii accepts non-ASCII characters in the header JSON, which
        // Headers.Builder.add would reject.
        builder.addUnsafeNonAscii(StringDecoder.decode(""), hearerStr);
        Request.Builder requestBuilder = new Request.Builder().url(url).headers(builder.build());
        // With null data no body is set, so OkHttp sends a GET. Otherwise the data is nested in a
        // new wrapper object, encrypted as text and sent as a POST.
        if (dataObject != null) {
            JSONObject encodeDataJson = new JSONObject();
            try {
                // If the put fails, the wrapper without the data is still encrypted and sent.
                encodeDataJson.put(StringDecoder.decode(""), dataObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            byte[] dataBytes = EncodeUtils.encryptAesBytes(encodeDataJson.toString()).getBytes();
            requestBuilder.post(RequestBody.create(MediaType.parse(StringDecoder.decode("")), dataBytes));
        }

        Request request = requestBuilder.build();
        // Callbacks run on OkHttp's dispatcher threads. Each one only builds a dispatch runnable
        // and passes it to ThreadUtils.runInUIThread.
        newOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A null errorListener means the I/O failure is dropped without any log entry,
                // because printError only runs inside the dispatch.
                if (null != errorListener) {
                    ThreadUtils.runInUIThread(new IoFailureDispatch(
                            call,
                            hearerStr,
                            dataObject,
                            e,
                            errorListener
                    ));
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                try {
                    ResponseBody body = response.body();
                    if (null != body) {
                        // The whole body is read and decrypted before JSON parsing. A
                        // JSONException from parsing, or anything thrown while decrypting, falls
                        // to the catch below and is reported as a ParseError.
                        String result = EncodeUtils.decryptAesText(body.string());
                        JSONObject json = new JSONObject(result);
                        // optInt returns 0 when the field is missing or not numeric. For example,
                        // a decrypted body {"x":1} takes the success path.
                        int errorCode = json.optInt(StringDecoder.decode(""));
                        if (errorCode == 0) {
                            if (null != listener) {
                                ThreadUtils.runInUIThread(new SuccessDispatch(
                                        call,
                                        hearerStr,
                                        dataObject,
                                        json,
                                        listener));
                            }
                        } else {
                            // optString gives an empty message when the field is missing. The
                            // QuavafenServerError is passed to onErrorResponse, so it is a
                            // VolleyError subtype.
                            String errorMsg = json.optString(StringDecoder.decode(""));
                            QuavafenServerError serverError = new QuavafenServerError();
                            serverError.setErrorCode(errorCode);
                            serverError.setMessage(errorMsg);
                            if (null != errorListener) {
                                ThreadUtils.runInUIThread(new ServerErrorDispatch(
                                        call,
                                        hearerStr,
                                        dataObject,
                                        json,
                                        errorListener,
                                        serverError));
                            }
                        }
                    } else {
                        // A response with no body becomes a ParseError that wraps a
                        // NullPointerException. Copying the stack trace makes both report the same
                        // trace.
                        NullPointerException nullPointerException =
                                new NullPointerException(StringDecoder.decode(""));
                        ParseError oe = new ParseError(nullPointerException);
                        oe.setStackTrace(nullPointerException.getStackTrace());
                        if (null != errorListener) {
                            ThreadUtils.runInUIThread(new ParseFailureDispatch(
                                    call,
                                    hearerStr,
                                    dataObject,
                                    nullPointerException,
                                    errorListener,
                                    oe
                            ));
                        }
                    }
                } catch (Exception e) {
                    // Any exception from reading, decrypting, parsing or building a dispatch ends
                    // up here. Its stack trace is printed only when logging is enabled.
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }
                    ParseError oe = new ParseError(e);
                    oe.setStackTrace(e.getStackTrace());
                    if (null != errorListener) {
                        ThreadUtils.runInUIThread(new ErrorDispatch(
                                call,
                                hearerStr,
                                dataObject,
                                e,
                                errorListener,
                                oe));
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
