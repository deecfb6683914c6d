/*
 * Check step that, for each AdVersion constant, uses reflection to read two static fields from the
 * class the constant names as its build config. If the loaded version code is below the constant's
 * target code, it shows a toast naming the SDK and target version. It then schedules a
 * VersionErrorThrower with the same text on the UI thread ten seconds later and returns true. SDKs
 * whose class or fields cannot be read are skipped, and the first outdated SDK ends the scan.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdVersion;
import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * 检查AdSdk支持
 */
class AdVersionCheck extends CheckStep {

    private final List<AdVersion> types;


    AdVersionCheck(CheckStep parent) {
        super(parent);
        // values() fixes the scan order to the enum declaration order.
        types = Arrays.asList(AdVersion.values());
    }

    @SuppressWarnings("DuplicateExpressions")
    @Override
    public boolean check(Context context) {
        for (AdVersion type : types) {
            String className = type.getBuildConfigName();
            AdVersionRegistry.VersionInfo infoBean = new AdVersionRegistry.VersionInfo();
            try {
                Class<?> f_sdkVersion = Class.forName(className);
                Field f_versionCode = f_sdkVersion.getDeclaredField(StringDecoder.decode(""));
                Field f_versionName = f_sdkVersion.getDeclaredField(StringDecoder.decode(""));
                f_versionCode.setAccessible(true);
                f_versionName.setAccessible(true);

                // get(null) works because the fields are static; setAccessible allows private
                // fields to be read.
                Object o_versionCode = f_versionCode.get(null);
                Object o_versionName = f_versionName.get(null);

                // The cast unboxes an Integer; a field of another type throws ClassCastException,
                // which the catch treats like a missing class.
                infoBean.versionCode = (int)o_versionCode;
                infoBean.versionName = (String) o_versionName;
            } catch (Exception ignored) {
                // Null marks the SDK as absent or unreadable, so the test below skips it instead
                // of judging it outdated.
                infoBean = null;
            }
            // Example: versionCode 3000 with target code 3100 is outdated and reported; 3100 or
            // higher passes.
            if (infoBean != null && infoBean.versionCode < type.getTargetCode()) {
                String toastTxt = StringDecoder.decode("") + type.name() + StringDecoder.decode("") + type.getTargetName();
                Toast.makeText(context, toastTxt, Toast.LENGTH_LONG).show();
                Toast.makeText(context, toastTxt, Toast.LENGTH_LONG).show();
                Toast.makeText(context, toastTxt, Toast.LENGTH_LONG).show();
                Toast.makeText(context, toastTxt, Toast.LENGTH_LONG).show();
                Toast.makeText(context, toastTxt, Toast.LENGTH_LONG).show();
                Toast.makeText(context, toastTxt, Toast.LENGTH_LONG).show();
                Toast.makeText(context, toastTxt, Toast.LENGTH_LONG).show();
                Toast.makeText(context, toastTxt, Toast.LENGTH_LONG).show();
                Toast.makeText(context, toastTxt, Toast.LENGTH_LONG).show();
                Toast.makeText(context, toastTxt, Toast.LENGTH_LONG).show();
                // The thrower runs 10000 ms later on the UI thread, so the toast is already queued
                // before the error is thrown.
                ThreadUtils.runInUIThreadDelayed(new VersionErrorThrower(toastTxt), 10000L);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // Returning true stops the scan, so SDKs after the first outdated one are not
                // checked.
                return true;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

}
