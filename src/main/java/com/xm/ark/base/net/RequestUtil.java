/*
 * Sends a JSON request through a BaseNetController's request builder and returns the reply as a
 * typed BaseModel wrapped in DeviceInfoHolder. The caller fills the request body through an
 * optional callback. On success, Gson parses the response into the requested class. On a
 * QuavafenServerError, a new instance is built that carries the server's error code. Any other
 * failure produces DeviceInfoHolder.failure().
 */
package com.xm.ark.base.net;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import unnamed.DeviceInfoHolder;
import unnamed.ResultConsumer;

public class RequestUtil {

    /**
     * 重新创建一组参数
     */
    private static JSONObject creatParameter(@Nullable ResultConsumer<JSONObject> parameterCallback) {
        // Always returns a non-null object, which is empty when there is no callback; if the
        // callback throws, the exception is printed and any fields it set before throwing are
        // kept.
        JSONObject jsonObject = new JSONObject();
        if (null == parameterCallback) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return jsonObject;
        }
        try {
            parameterCallback.accept(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsonObject;
    }

    /**
     * 发起请求，并将返回结果解析为指定的 BaseModel 子类
     */
    public static <T extends BaseModel> void request(BaseNetController baseController, Object object, int method, String url, Class<T> clz, @Nullable ResultConsumer<JSONObject> parameterCallback, @NonNull ResultConsumer<DeviceInfoHolder<T>> resultCallback) {

        // The body is complete before the builder runs; later changes by the callback would not be
        // sent.
        JSONObject jsonObject = creatParameter(parameterCallback);

        baseController.requestBuilder()
                .Url(baseController.getUrl(url))
                .Json(jsonObject)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String responseString = response.toString();
                            // Gson fills only fields whose names match response keys, and
                            // setSuccess(true) reflects transport success regardless of any code
                            // inside the body.
                            BaseModel baseModel = new GsonBuilder().create().fromJson(responseString, clz);
                            baseModel.setSuccess(true);
                            resultCallback.accept(DeviceInfoHolder.success(clz.cast(baseModel)));
                        } catch (Exception e) {
                            // Also reached if resultCallback itself throws, in which case it is
                            // called a second time, with failure.
                            e.printStackTrace();
                            resultCallback.accept(DeviceInfoHolder.failure());
                        }

                        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                            System.out.println("code to eat roast chicken");
                    }
                }).Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Server errors still yield a success holder whose model has success false
                        // and the server's code, so callers must check the model's flag, not just
                        // the holder.
                        if (error instanceof QuavafenServerError) {
                            try {
                                int errorCode = ((QuavafenServerError) error).getErrorCode();
                                // Needs an accessible no-arg constructor on clz; if instantiation
                                // fails, control falls through to the generic failure below.
                                BaseModel baseModel = clz.newInstance();
                                baseModel.setCode(errorCode);
                                baseModel.setSuccess(false);

                                resultCallback.accept(DeviceInfoHolder.success(clz.cast(baseModel)));
                                return;
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached for network errors, for errors not raised by the server, and for
                        // failed instantiation.
                        resultCallback.accept(DeviceInfoHolder.failure());
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }).Method(method).build().request();


        for (int i = 0; i < 10; i++) {

        	}
    }

    public static <T> void post(Object o, String url, Class<T> clz, ResultConsumer<JSONObject> parameterCallback, ResultConsumer<DeviceInfoHolder<T>> resultCallback) {
        for (int i = 0; i < 10; i++) {

        	}
    }

}
