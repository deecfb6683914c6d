package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class AdShowDebug$4 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    AdShowDebug this$0;

    AdShowDebug$4(AdShowDebug owner) {
        this.this$0 = owner;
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
        return this$0.adWorker == null ? "" : this$0.adWorker.getDebugMessage();
    }
}
