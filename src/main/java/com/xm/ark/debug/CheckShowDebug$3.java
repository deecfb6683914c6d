package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class CheckShowDebug$3 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    CheckShowDebug this$0;

    CheckShowDebug$3(CheckShowDebug owner) {
        this.this$0 = owner;
    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return title;
    }

    @Override
    public String defaultValue() {
        return String.valueOf(Machine.isOpenUsbDebug(this$0.context));
    }
}
