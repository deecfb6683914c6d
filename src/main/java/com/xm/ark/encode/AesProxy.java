/*
 * Static entry points that pass every argument unchanged to the shared AesCipherHelper instance
 * and return its result. Encrypt lets exceptions through, while decrypt gives null on failure
 * because the helper catches them.
 */
package com.xm.ark.encode;

import android.os.Build;

import androidx.annotation.Keep;

@Keep
public class AesProxy {

    /**
     * Protected, so only classes in this package and subclasses can call these.
     */
    @Keep
    protected static String encrypt(String sSrc, String sKey, String ivParameter, String transformation, String shortTransformation) throws Exception {
        String str = AesCipherHelper.getInstance().encryptString(sSrc, sKey, ivParameter, transformation, shortTransformation);
        if (Build.BRAND.equals("noah")&& System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return str;
    }

    @Keep
    protected static String decrypt(String sSrc, String sKey, String ivParameter, String transformation, String shortTransformation) throws Exception {
        String str = AesCipherHelper.getInstance().decryptString(sSrc, sKey, ivParameter, transformation, shortTransformation);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return str;
    }
}
