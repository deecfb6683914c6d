package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class AdShowDebug$3 extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
    final Activity val$activity;
    AdShowDebug this$0;

    AdShowDebug$3(AdShowDebug owner, Activity activity) {
        this.val$activity = activity;
    }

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
            Activity activity = this.val$activity;
            int defaultFlag = FeedTestDialogActivity.DEFAULT_FLAG;
            Intent intent = new Intent(this.val$activity, FeedTestDialogActivity.class);
            intent.putExtra(StringDecoder.decode(""), newValue);
            activity.startActivity(intent);
            if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                System.out.println("i am a java");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
}
