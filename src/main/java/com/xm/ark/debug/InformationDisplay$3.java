/*
 * Provides a copyable debug row showing the activity channel from a DeviceActivateBean captured at
 * construction. The title and the fallback text for a missing bean are decoded strings, and the
 * value is read from the bean on each call.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.deviceActivate.DeviceActivateBean;

class InformationDisplay$3 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    final DeviceActivateBean val$deviceActivateBean;

    InformationDisplay$3(DeviceActivateBean deviceActivateBean) {
        this.val$deviceActivateBean = deviceActivateBean;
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
        DeviceActivateBean deviceActivateBean = this.val$deviceActivateBean;
        // A null bean gives the placeholder. A bean whose activityChannel is null returns null
        // itself, with no fallback.
        String value = deviceActivateBean == null ? StringDecoder.decode("") : deviceActivateBean.activityChannel;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }
}
