/*
 * Runs API calls on a private Volley queue and turns the replies into typed callbacks on an
 * IResponse. request builds a HeaderJsonRequest from a RequestBean: the numeric code picks the
 * HTTP method, the name is the URL, the extras are nested under one key of the JSON body, and the
 * bean's headers go along. A reply that passes the request's success check is parsed with fastjson
 * into a ResponseBean, whose type comes from the inherited resolver, and its data goes to
 * onSuccess. A server flag failure, a transport error or a parse failure becomes a code and
 * message pair for onFailure.
 */
package com.obraren.tool.network.volley;

import android.app.Application;
import android.os.Build;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.core.ApiClient;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.core.ResponseTypeResolver;
import com.obraren.tool.network.response.IResponse;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.RequestBean;

public class VolleyRequester extends ResponseTypeResolver {

    /**
     * Created and started once per instance, and shared by every request this instance sends.
     */
    private final RequestQueue requestQueue;

    /**
     * Caches responses in a volley folder under the app cache dir and sends over
     * HttpURLConnection. start() launches the cache and network dispatchers; without it, queued
     * requests would never run.
     */
    public VolleyRequester(Application application) {
        // Volley.newRequestQueue also links the Apache HttpClient stack, which the platform no longer has
        requestQueue = new RequestQueue(new DiskBasedCache(new File(application.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        requestQueue.start();
    }

    @Override
    public <T> ApiClient request(RequestBean bean, IResponse<T> response) {
        // The request is queued at once and the method returns without waiting. Listener calls
        // arrive later through Volley, and the value returned is this requester itself.
        requestQueue.add(new HeaderJsonRequest(
                toVolleyMethod(bean.getCode()), bean.getName(), createJsonParams(bean.getExtras()),
                bean.getHeaders(), jsonObject -> handleResponse(response, jsonObject), error -> {
                    handleError(response, error);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                })
        );
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return this;
    }

    /**
     * Copies the extras into a fresh object and nests it under one key, e.g. extras {page=1} give
     * an outer object whose only entry maps that key to {"page":1}. Null or empty extras still
     * yield the key, with an empty object.
     */
    private JSONObject createJsonParams(HashMap<String, Object> extras) {
        JSONObject jsonParams = new JSONObject();

        if (extras != null) {
            for (String name : extras.keySet()) {
                try {
                    jsonParams.put(name, extras.get(name));
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        JSONObject jsonObject = new JSONObject();

        String paramsKey = StringDecoder.decode("");
        try {
            jsonObject.put(paramsKey, jsonParams);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < 10; i++) {

        }

        return jsonObject;
    }

    private void handleResponse(IResponse response, JSONObject jsonObject) {
        try {
            // The reply is treated as a list only when this key is present and holds a JSONArray;
            // a key that holds an object or scalar falls back to the single-item type.
            String arrayKey = StringDecoder.decode("");

            boolean isArray = jsonObject.has(arrayKey);
            if (isArray) {
                Object array = jsonObject.get(arrayKey);
                isArray = array != null && array instanceof JSONArray;
            }

            // resolveListType and resolveType come from ResponseTypeResolver and build the
            // ResponseBean type from the generic argument of response.
            ParameterizedType parseType = isArray ? resolveListType(response) : resolveType(response);

            // fastjson re-reads the reply text. When response is null the parse still runs, but
            // its result is dropped.
            ResponseBean qrResponseBean = JSON.parseObject(jsonObject.toString(), parseType);

            if (response != null) {
                response.onSuccess(qrResponseBean.data);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handleError(response, new ParseError());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            handleError(response, new ParseError());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Turns the bean's numeric code into a Volley Request.Method constant: 1 is GET (0), 2 is POST
     * (1), 3 is PUT (2), 4 is DELETE (3), and any other code is TRACE (6).
     */
    private int toVolleyMethod(int code) {

        int method;
        switch (code) {
            case 1:
                method = 0;
                for (int i = 0; i < 10; i++) {

                }
                return method;
            case 2:
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                method = 1;
                return method;
            case 3:
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                method = 2;
                return method;
            case 4:
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                method = 3;

                return method;
            default:
                if (Math.floorDiv(12, 10) < 0) {

                    System.out.println("no, I am going to eat launch");
                }
                method = 6;
                return method;
        }
    }

    /**
     * Maps a Volley error to a pair of code and message strings and passes it to onFailure;
     * nothing happens when response is null. CommonServerError is tested first, so it is
     * classified by its own code before the broader Volley types below.
     */
    private <T> void handleError(IResponse<T> response, VolleyError error) {
        if (response != null) {
            Pair<String, String> errors;
            if (error instanceof CommonServerError) {
                CommonServerError commonError = (CommonServerError) error;
                // Uses the numeric code, not errorCode or the toast text, e.g. code 500 becomes
                // "500".
                String code = commonError.getCode() + "";
                String msg = commonError.getMessage();
                errors = new Pair<>(code, msg);
            } else if (error instanceof TimeoutError) {
                String code = StringDecoder.decode("");
                String msg = StringDecoder.decode("");
                errors = new Pair<>(code, msg);
            } else if (error instanceof ParseError) {
                String code = StringDecoder.decode("");
                String msg = StringDecoder.decode("");
                errors = new Pair<>(code, msg);
            } else if (error instanceof AuthFailureError) {
                String code = StringDecoder.decode("");
                String msg = StringDecoder.decode("");
                errors = new Pair<>(code, msg);
            } else if (error instanceof NetworkError) {
                String code = StringDecoder.decode("");
                String msg = StringDecoder.decode("");
                errors = new Pair<>(code, msg);
            } else if (error instanceof ServerError) {
                // The HTTP status of the raw reply becomes the code, e.g. 503 gives "503", with an
                // empty message.
                String code = "" + error.networkResponse.statusCode + "";
                String msg = "";
                errors = new Pair<>(code, msg);
            } else {
                // Any other VolleyError gets an empty code and an empty message.
                String unknown = "";
                String msg = unknown;
                errors = new Pair<>(unknown, msg);
            }

            for (int i = 0; i < 10; i++) {

            }
            response.onFailure(errors.first, errors.second);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
