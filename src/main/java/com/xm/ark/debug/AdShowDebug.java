/*
 * Debug panel page with four rows: three edit rows whose submitted text starts a splash test,
 * loads and shows an ad for a position, or opens a feed test dialog, plus a copy row that shows
 * the debug message of the last loaded ad. The rows are built once in the constructor and kept in
 * items in that order. The load-and-show row stores its AdWorker in the shared adWorker field, and
 * that field is how the copy row later reads the message. Each edit handler returns true when its
 * action was started and false when it threw.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试面板的广告展示页：开屏测试、按广告位加载并展示、信息流测试，以及最近一次加载的调试信息
 */
public class AdShowDebug {

    /** 最近一次按广告位加载的广告 */
    AdWorker adWorker;

    /**
     * Holds rows of different item kinds, hence the Object element type.
     */
    final List<Object> items = new ArrayList<>();

    /**
     * The activity is kept by the rows that start activities or show ads; the splash row uses the
     * context passed to its change handler instead.
     */
    public AdShowDebug(Activity activity) {
        items.add(new DebugModelItemEditFac.DebugModelItemEdit(new SplashTestEdit(this)));
        items.add(new DebugModelItemEditFac.DebugModelItemEdit(new LoadAndShowEdit(this, activity)));
        items.add(new DebugModelItemEditFac.DebugModelItemEdit(new FeedTestEdit(this, activity)));
        items.add(new DebugModelItemCopyFac.DebugModelItemCopy(new AdDebugMessageCopy(this)));
    }

    /**
     * Edit row whose submitted value is handed to SplashTestActivity.launch.
     */
    static class SplashTestEdit extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
        AdShowDebug owner;

        SplashTestEdit(AdShowDebug owner) {
        }

        /**
         * The title comes from StringDecoder and is decoded again on every call.
         */
        @Override
        public String showTitle() {
            String title = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return title;
        }

        @Override
        public String defaultValue() {
            String value = StringDecoder.decode("");
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return value;
        }

        /**
         * Returns true only when launch returned without throwing; an exception is printed and
         * reported as false.
         */
        @Override
        public boolean onChangeValue(Context context, String newValue) {
            try {
                SplashTestActivity.launch(context, newValue);
            } catch (Exception e) {
                e.printStackTrace();
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
    }

    /**
     * Edit row that treats the entered text as an ad position: it creates an AdWorker for that
     * position, stores it in owner.adWorker, starts loading, and shows the ad on the stored
     * activity once it has loaded.
     */
    static class LoadAndShowEdit extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
        final Activity activity;
        AdShowDebug owner;

        LoadAndShowEdit(AdShowDebug owner, Activity activity) {
            this.activity = activity;
            this.owner = owner;
        }

        @Override
        public String showTitle() {
            String title = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return title;
        }

        @Override
        public String defaultValue() {
            String value = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
            return value;
        }

        @Override
        public boolean onChangeValue(Context context, String newValue) {
            try {
                // The worker is built with the application context from Utils.getApp and a null
                // third argument, and is stored before load so the listener and the copy row can
                // both reach it through owner; any previous worker is simply replaced.
                owner.adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(newValue), null, new AdListenerAdapter() {
                    @Override
                    public void onAdLoaded() {
                        // super runs first so the adapter's base handling happens before the show.
                        super.onAdLoaded();
                        AdShowDebug owner = LoadAndShowEdit.this.owner;
                        // owner.adWorker is read when the callback fires, so if another submission
                        // replaced the field in between, the newer worker is the one shown.
                        owner.adWorker.show(LoadAndShowEdit.this.activity);
                    }

                    @Override
                    public void onAdFailed(String str) {
                        super.onAdFailed(str);
                        // Duration 0 is Toast.LENGTH_SHORT; the text is a decoded prefix followed
                        // by the failure reason passed in.
                        Toast.makeText(LoadAndShowEdit.this.activity, StringDecoder.decode("") + str, 0).show();
                    }

                    @Override
                    public void onAdShowFailed() {
                        super.onAdShowFailed();
                        // A failed show gets a short toast with a fixed decoded text and no
                        // reason.
                        Toast.makeText(LoadAndShowEdit.this.activity, StringDecoder.decode(""), 0).show();
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                // load only starts the request, so true is returned before the ad has loaded or
                // shown; later failures surface only through the toasts above.
                owner.adWorker.load();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                    System.out.println("i am a java");
                }
                // Exceptions from building or starting the worker are printed and reported as
                // false.
                return false;
            }
        }
    }

    /**
     * Edit row that opens FeedTestDialogActivity from the stored activity and passes the entered
     * text as an extra.
     */
    static class FeedTestEdit extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
        final Activity activity;
        AdShowDebug owner;

        FeedTestEdit(AdShowDebug owner, Activity activity) {
            this.activity = activity;
        }

        /**
         * The title is decoded again on every call.
         */
        @Override
        public String showTitle() {
            String title = StringDecoder.decode("");
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
            return title;
        }

        @Override
        public String defaultValue() {
            String value = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return value;
        }

        @Override
        public boolean onChangeValue(Context context, String newValue) {
            try {
                Activity activity = this.activity;
                int defaultFlag = FeedTestDialogActivity.DEFAULT_FLAG;
                Intent intent = new Intent(this.activity, FeedTestDialogActivity.class);
                // The extra key comes from StringDecoder, so the receiving activity has to read
                // the value under the same decoded key.
                intent.putExtra(StringDecoder.decode(""), newValue);
                // Starting from an Activity rather than the handler's context means no new-task
                // flag is needed.
                activity.startActivity(intent);
                if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                    System.out.println("i am a java");
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
                // Any exception, e.g. the target activity not being declared, is printed and
                // reported as false.
                return false;
            }
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
    }

    /**
     * Copy row whose value is the debug message of the most recent worker created by the
     * load-and-show row.
     */
    static class AdDebugMessageCopy implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
        AdShowDebug owner;

        AdDebugMessageCopy(AdShowDebug owner) {
            this.owner = owner;
        }

        @Override
        public String showTitle() {
            String title = StringDecoder.decode("");
            if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                System.out.println("i am a java");
            }
            return title;
        }

        @Override
        public String defaultValue() {
            // Read on every call; before any load there is no worker, so an empty string is
            // returned instead of null.
            return owner.adWorker == null ? "" : owner.adWorker.getDebugMessage();
        }
    }
}
