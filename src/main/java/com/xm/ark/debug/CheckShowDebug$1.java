package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class CheckShowDebug$1 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    CheckShowDebug this$0;

    CheckShowDebug$1(CheckShowDebug owner) {
        this.this$0 = owner;
    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }

    @Override
    public String defaultValue() {
        return String.valueOf(Machine.isOpenDevelopmentSettings(this$0.context));
    }
}
