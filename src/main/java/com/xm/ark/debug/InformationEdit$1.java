/*
 * Debug setting editor that saves the entered text through DebugConfigFile.saveValue. Input equal
 * to a decoded keyword is replaced by the device Android ID first. After saving it shows a decoded
 * toast and reports the edit as accepted.
 */
package com.xm.ark.debug;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class  InformationEdit$1 extends DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit {

  InformationEdit$1(String title, String dialogTitle, String buttonText, String defaultText) {
    super(title, dialogTitle, buttonText, defaultText);
  }

  @Override
  public boolean onChangeValue(Context context, String etValue) {
    // Empty input reaches saveValue unchanged, which ignores it, yet the toast still shows and
    // true is returned.
    DebugConfigFile.saveValue(StringDecoder.decode("").equals(etValue) ? Machine.getDeviceAndroidId(context)
        : etValue);
    ToastUtils.showShort(StringDecoder.decode(""));
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return true;
  }
}
