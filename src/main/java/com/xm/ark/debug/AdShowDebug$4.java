package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac$DebugModelItemCopy;

class AdShowDebug$4 implements DebugModelItemCopyFac$DebugModelItemCopy.ISettingCopy {
    AdShowDebug this$0;

    AdShowDebug$4(AdShowDebug owner) {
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
        throw null;
    }
}
