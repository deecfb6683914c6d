package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class AdShowDebug$2 extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
    final Activity val$activity;
    AdShowDebug this$0;

    AdShowDebug$2(AdShowDebug owner, Activity activity) {
        this.val$activity = activity;
        this.this$0 = owner;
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
            this$0.adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(newValue), null, new AdListenerAdapter() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdShowDebug owner = AdShowDebug$2.this.this$0;
                    owner.adWorker.show(AdShowDebug$2.this.val$activity);
                }

                @Override
                public void onAdFailed(String str) {
                    super.onAdFailed(str);
                    Toast.makeText(AdShowDebug$2.this.val$activity, StringDecoder.decode("") + str, 0).show();
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    Toast.makeText(AdShowDebug$2.this.val$activity, StringDecoder.decode(""), 0).show();
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
            this$0.adWorker.load();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                System.out.println("i am a java");
            }
            return false;
        }
    }
}
