/*
 * Turns text into ciphertext and back by calling the native aEn1 and aDe1 routines in EncodeUtils.
 * Both methods return an empty string for null or empty input, so the native code only ever gets
 * non-empty text. Exceptions from the native side pass through to the caller.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * des: 加解密工具类
 */
@Keep
public class AESUtils {

    // 加密
    public static String encrypt(String text) throws Exception {
        if (TextUtils.isEmpty(text)) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }
        // The first use of EncodeUtils runs its static block, which loads the native library
        // before aEn1 can run.
        String str = EncodeUtils.aEn1(text);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    // 解密
    public static String decrypt(String text) throws Exception {
        if (TextUtils.isEmpty(text)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return "";
        }
        String str = EncodeUtils.aDe1(text);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }
}
