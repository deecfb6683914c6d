/*
 * Reports whether the package "com.heytap.openid" is installed with a version code of at least 1.
 * On API 28 and above it reads the long version code, and below that the int field. Any exception,
 * such as the package not being found, makes it return false.
 */
package com.bytedance.applog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

public class HeytapOpenIdCheck extends Checker<Boolean> {

    @Override
    public Boolean execute(Object[] objects) {
        try {
            // The first argument must be a Context; a missing or wrong argument falls into the
            // catch and gives false.
            Context context = (Context) objects[0];
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo("com.heytap.openid", 0);
            if (packageInfo == null) {
                return false;
            }
            long code;
            if (Build.VERSION.SDK_INT >= 28) {
                code = packageInfo.getLongVersionCode();
            } else {
                code = packageInfo.versionCode;
            }
            if (code >= 1) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
