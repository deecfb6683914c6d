/*
 * Asks the ShuMeng SDK for an OAID and reports the outcome through IdCallback, racing the reply
 * against a three-second timeout on the main looper that reports code 500. The SDK is initialised
 * and configured first, and the ID query runs 200 ms later on a global worker thread.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;

public class ShuMengIdRequester {

    public interface IdCallback {
        void onError(int code);

        void onSuccess(String oaid);
    }

    /**
     * The timeout sets this to null, so an SDK reply arriving after the timeout is dropped.
     */
    private IdCallback callback;
    private Handler timeoutHandler;
    private Runnable timeoutTask;

    public ShuMengIdRequester(IdCallback callback) {
        this.callback = callback;
    }

    public void requestIds(final Context context, String shuMengAppKey) {
        // 设置 3 秒超时机制
        timeoutHandler = new Handler(Looper.getMainLooper());
        // Runs on the main looper after 3000 ms unless the SDK reply removes it first.
        timeoutTask = () -> {
            if (callback != null) {
                callback.onError(500);
                StringDecoder.decode("");
                callback = null;
            }
        };
        timeoutHandler.postDelayed(timeoutTask, 1000 * 3);
        // Init and config happen before the delayed query below, which depends on them.
        Main.init(context, shuMengAppKey);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        // 延迟 200 毫秒再请求 ID
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                // Runs on a global worker thread 200 ms after the config calls.
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String oaid) {
                        // 清除超时任务
                        if (timeoutHandler != null) {
                            // Cancels the pending timeout so a reply within three seconds is not
                            // followed by a 500 error.
                            timeoutHandler.removeCallbacks(timeoutTask);
                            timeoutTask = null;
                            timeoutHandler = null;
                        }
                        // An empty reply or any of three specific rejected values counts as
                        // failure with code -1.
                        if (TextUtils.isEmpty(oaid) || StringDecoder.decode("").equals(oaid) || StringDecoder.decode("").equals(oaid) || StringDecoder.decode("").equals(oaid)) {
                            StringDecoder.decode("");
                            if (callback != null) {
                                callback.onError(-1);
                            }
                        } else {
                            StringDecoder.decode("");
                            if (callback != null) {
                                callback.onSuccess(oaid);
                            }
                        }
                    }
                });
            }
        }, 200);
    }

}
