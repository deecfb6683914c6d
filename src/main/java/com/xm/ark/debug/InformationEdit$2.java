/*
 * Debug setting editor like the previous one that also handles empty input before saving through
 * DebugConfigFile.saveValue. A decoded keyword becomes the device Android ID. Empty or null text
 * becomes a decoded prefix followed by the current time in milliseconds.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class  InformationEdit$2 extends DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit {

  InformationEdit$2(String title, String dialogTitle, String buttonText, String defaultText) {
    super(title, dialogTitle, buttonText, defaultText);
  }

  @Override
  public boolean onChangeValue(Context context, String etValue) {
    // The keyword check runs first, so only text that is not the keyword can reach the empty-input
    // branch.
    if (StringDecoder.decode("").equals(etValue)) {
      etValue = Machine.getDeviceAndroidId(context);
    } else if (TextUtils.isEmpty(etValue)) {
      // Appending the millisecond clock means an empty entry still produces a non-empty value,
      // which saveValue then writes.
      etValue = StringDecoder.decode("") + System.currentTimeMillis();
    }
    DebugConfigFile.saveValue(etValue);
    ToastUtils.showShort(StringDecoder.decode(""));
    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return true;
  }
}
