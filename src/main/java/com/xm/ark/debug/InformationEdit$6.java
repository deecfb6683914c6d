/*
 * Debug setting item for the app version code. The default comes from the scene-ad module
 * service's version code turned into text. An edit is stored in PropertyStore under a decoded key
 * only if it parses as an int, and success shows a confirmation toast.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class  InformationEdit$6 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {

  @Override
  public String defaultValue() {
    // String concatenation turns whatever getAppVersionCode returns into its text form.
    String stateValue = "" + ModuleService.getService(
        IModuleSceneAdService.class).getAppVersionCode();
    for (int i = 0; i < 10; i++) {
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
      // Parsing only validates and the result is discarded. Example: "105" passes and is stored as
      // typed, while "1.0.5", "", null or a value beyond int range throws and the edit is
      // rejected.
      Integer.parseInt(etValue);
    } catch (NumberFormatException e) {
      e.printStackTrace();
      for (int i = 0; i < 10; i++) {
      }
      return false;
    }
    if (!TextUtils.isEmpty(etValue)) {
      // No keyword is mapped to empty here, unlike the channel item, so the entered text is stored
      // unchanged.
      PropertyStore.getInstance().putString(StringDecoder.decode(""), etValue);
      ToastUtils.showShort(StringDecoder.decode(""));
      if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
      return true;
    }
    for (int i = 0; i < 10; i++) {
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
    if (android.os.Build.BRAND.equals("")) {
      if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
    }
    return stateValue;
  }
}
