/*
 * Debug-menu switch bound to one ad source name. Its title is that name, its initial state is read
 * from the shared ADSourceInterceptDebug.interceptConfig, and each toggle writes back to that same
 * config, so reopening the menu shows the stored value. canClick always returns true, so the
 * switch can always be toggled.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

class SourceInterceptSwitch implements DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch {
    final String adSourceName;

    SourceInterceptSwitch(ADSourceInterceptDebug debug, String adSourceName) {

        this.adSourceName = adSourceName;
    }

    @Override
    public boolean canClick() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    public boolean defaultValue() {
        // Reads the stored intercept flag for this source each time the switch asks for its
        // initial value.
        boolean intercepted = ADSourceInterceptDebug.interceptConfig.isIntercepted(
                adSourceName
        );
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
         return intercepted;
    }

    @Override
    public void
    onChangeValue(Context context, boolean switchState) {
        // Writes straight into the static config, so every switch sharing the name sees the
        // change.
        ADSourceInterceptDebug.interceptConfig.setIntercepted(adSourceName, switchState);
        if (64 * 1024 * 1024 * 1L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String showTitle() {
        String str = adSourceName;
        for (int i = 0; i < 10; i++) {

        }

        return str;
    }
}
