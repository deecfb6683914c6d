/*
 * Debug setting item built around SdkBootstrap.hashString. The default it shows is the hash of the
 * current product ID. An edit hashes the entered text with the same function and toasts the result
 * after a decoded prefix. Nothing from the edit is stored by this class.
 */
package com.xm.ark.debug;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class  InformationEdit$4 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {

  @Override
  public String defaultValue() {
    String stateValue = SdkBootstrap.hashString(SdkBootstrap.getProductId());
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return stateValue;
  }

  @Override
  public String editDialogTitleShow() {
    String stateValue = StringDecoder.decode("");
    for (int i = 0; i < 10; i++) {
    }
    return stateValue;
  }

  @Override
  public boolean onChangeValue(Context context, String etValue) {
    try {
      // The catch only takes effect if hashString throws NumberFormatException; then a decoded
      // failure toast is shown and the edit is rejected.
      String token = SdkBootstrap.hashString(etValue);
      ToastUtils.showShort(StringDecoder.decode("") + token);
      StringDecoder.decode("");
      StringDecoder.decode("");
    } catch (NumberFormatException e) {
      ToastUtils.showShort(StringDecoder.decode(""));
      if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
      return false;
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    // Reaching here means hashing succeeded, and the edit is reported as accepted.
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
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return stateValue;
  }
}
