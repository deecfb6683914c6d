/*
 * Adapts an OkHttp Callback to a ResultConsumer. Call failures and empty or missing bodies are
 * reported through RequestUtil.notifyFailure. A non-empty body is handed, with the target type, to
 * a SafeJsonTask posted through MainHandler. With a null consumer or a null type, a successful
 * response is ignored.
 */
package com.test.rommatch.util;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.ResultConsumer;

class ResponseCallback implements Callback {

    final ResultConsumer consumer;
    final Class type;

    ResponseCallback(ResultConsumer consumer, Class type) {
        this.consumer = consumer;
        this.type = type;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        RequestUtil.notifyFailure(this.consumer);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (consumer != null) {
            if (type != null) {
                ResponseBody body = response.body();
                String bodyString;
                if (body == null) {
                    bodyString = "";
                } else {
                    // OkHttp lets string() consume a response body only once, so the text is kept
                    // in bodyString from here on.
                    bodyString = body.string();
                }

                // A null body was turned into an empty string above, so both cases land here.
                if (TextUtils.isEmpty(bodyString)) {
                    RequestUtil.notifyFailure(this.consumer);
                } else {

                    // An exception raised while building or posting the task is reported as a
                    // failure and does not escape onResponse.
                    try {
                        ResultConsumer localConsumer = consumer;
                        Class localTypeType = type;
                        MainHandler.post(new SafeJsonTask(localConsumer, bodyString, localTypeType));
                    } catch (Exception e) {
                        RequestUtil.notifyFailure(this.consumer);
                    }

                }
            }
        }
    }
}
