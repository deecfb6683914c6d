/*
 * Debug setting item for the user ID held by the inner-buy service. Its default is that service's
 * user ID, falling back to the device Android ID when the ID is empty. A non-empty edit is written
 * back with setUserId. Empty input shows a decoded toast and is rejected.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class  InformationEdit$5 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {

  @Override
  public String defaultValue() {
    // The service is read on every call rather than cached, so an ID set through onChangeValue
    // appears the next time the default is read.
    String stateValue = SdkBootstrap.getInnerBuyService().getUserId();
    if (TextUtils.isEmpty(stateValue)) {
      // The Android ID fallback is only returned for display; defaultValue never writes it to the
      // service.
      stateValue = Machine.getDeviceAndroidId(SdkBootstrap.getApplication());
      if (android.os.Build.BRAND.equals("noah")) {
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
          System.out.println("code to eat roast chicken");
        }
      }
    } else {
      if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
    }
    return stateValue;
  }

  @Override
  public String editDialogTitleShow() {
    String stateValue = StringDecoder.decode("");
    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return stateValue;
  }

  @Override
  public boolean onChangeValue(Context context, String etValue) {
    if (!TextUtils.isEmpty(etValue)) {
      // Any non-empty text is accepted as is, with no numeric parse like the channel and version
      // items perform.
      SdkBootstrap.getInnerBuyService().setUserId(etValue);
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
    } else {
      ToastUtils.showShort(StringDecoder.decode(""));
      for (int i = 0; i < 10; i++) {
      }
      // Returning false marks the empty edit as rejected after the toast.
      return false;
    }
    return true;
  }

  @Override
  public String rightButtonShow() {
    String stateValue = StringDecoder.decode("");
    long t = 12;
    long s = Math.floorDiv(t, 10);
    if (s < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return stateValue;
  }

  @Override
  public String showTitle() {
    String stateValue = StringDecoder.decode("");
    long t = 12;
    long s = Math.floorDiv(t, 10);
    if (s < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return stateValue;
  }
}
