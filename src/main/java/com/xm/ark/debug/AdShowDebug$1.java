package com.xm.ark.debug;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class AdShowDebug$1 extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
    AdShowDebug this$0;

    AdShowDebug$1(AdShowDebug owner) {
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
        String value = StringDecoder.decode("");
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    @Override
    public boolean onChangeValue(Context context, String newValue) {
        try {
            SplashTestActivity.launch(context, newValue);
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
}
