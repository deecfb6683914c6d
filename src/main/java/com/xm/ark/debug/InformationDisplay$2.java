/*
 * Provides a copyable debug row showing whether a DeviceActivateBean marks the device as a natural
 * channel. The bean is captured when the row is built, so the value does not change if activation
 * data changes later. The title and the fallback text are decoded strings.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.deviceActivate.DeviceActivateBean;

class InformationDisplay$2 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    final DeviceActivateBean val$deviceActivateBean;

    InformationDisplay$2(DeviceActivateBean deviceActivateBean) {
        this.val$deviceActivateBean = deviceActivateBean;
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
        DeviceActivateBean deviceActivateBean = this.val$deviceActivateBean;
        // A null bean gives the placeholder. Otherwise String.valueOf turns the flag into "true"
        // or "false".
        String value = deviceActivateBean == null ? StringDecoder.decode("") : String.valueOf(deviceActivateBean.isNatureChannel);
        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
        return value;
    }
}
