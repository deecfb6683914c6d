/*
 * Debug setting item for the channel. The default shown is SdkBootstrap.getChannel().
 * onChangeValue accepts only text that parses as an int and stores it in PropertyStore under a
 * decoded key, followed by a confirmation toast. The other methods return decoded strings for the
 * item's title, dialog title and right-button text.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class  InformationEdit$3 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {

  @Override
  public String defaultValue() {
    String stateValue = SdkBootstrap.getChannel();
    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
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
    try {
      // Parsing only validates; the parsed number is discarded and the original text is stored.
      // Example: "12" and "-5" pass, while "12a", "3000000000" (beyond int range), "" and null
      // throw NumberFormatException.
      Integer.parseInt(etValue);
    } catch (NumberFormatException e) {
      e.printStackTrace();
      if (android.os.Build.BRAND.equals("")) {
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
          System.out.println("code to eat roast chicken");
        }
      }
      // Returning false tells the caller the edit was rejected.
      return false;
    }
    if (!TextUtils.isEmpty(etValue)) {
      // Text equal to the decoded keyword is stored as an empty string instead of as itself.
      if (StringDecoder.decode("").equals(etValue)) {
        etValue = "";
      }
      // The entered text is stored as typed, so "+7" keeps its plus sign.
      PropertyStore.getInstance().putString(StringDecoder.decode(""), etValue);
      ToastUtils.showShort(StringDecoder.decode(""));
      for (int i = 0; i < 10; i++) {
      }
      return true;
    }
    if (android.os.Build.BRAND.equals("")) {
      if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
    }
    return false;
  }

  @Override
  public String rightButtonShow() {
    String stateValue = StringDecoder.decode("");
    if (android.os.Build.BRAND.equals("")) {
      if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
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
