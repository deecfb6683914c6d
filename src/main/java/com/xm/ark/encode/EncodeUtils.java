/*
 * Bridges to native routines for request signing and several kinds of text encryption. A static
 * block loads the native library before any native method can run. The two JSON signing methods
 * take a request id, a content string and a timestamp from the object and pass them to doSign or
 * doOpenSign. When the content is empty, they use the decrypted value of another field instead.
 * Both return an empty signature on any exception. The Java wrappers around aDe3, aEn2 and aEn3
 * only forward their argument.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public class EncodeUtils {
    static {
        StringDecoder.decode("");
        // If the library cannot be loaded, loadLibrary throws UnsatisfiedLinkError and class
        // initialization fails, so later uses of EncodeUtils fail as well.
        System.loadLibrary(StringDecoder.decode(""));
    }

    // 以下本地方法由本地库实现
    public static native String signRequestBody(String params);

    public static native String doSign(String reqId, String params, long timestamp);

    public static native String doOpenSign(String reqId, String params, long timestamp);

    public static native String aEn3(String data);

    public static String signJsonRequest(@NonNull JSONObject jsonObject) {
        String sign;
        try {
            // optString returns an empty string for a missing field, so a missing content field
            // and an empty one both take the fallback below.
            String content = jsonObject.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(content)) {
                // 为空时取另一字段解密后的值
                if (jsonObject.has(StringDecoder.decode(""))) {
                    // Goes through AESUtils.decrypt, which returns an empty string for empty input
                    // and otherwise calls the native aDe1.
                    content = AESUtils.decrypt(jsonObject.optString(StringDecoder.decode("")));
                }
            }
            // optLong returns 0 when the timestamp field is missing or not numeric, so the native
            // signer then receives 0 instead of an error.
            sign = doSign(jsonObject.optString(StringDecoder.decode("")), content, jsonObject.optLong(StringDecoder.decode("")));
        } catch (Exception exception) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // An exception from decryption or from the native call gives an empty signature
            // instead of propagating.
            return "";
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sign;
    }

    public static String openSignJsonRequest(@NonNull JSONObject jsonObject) {
        String sign;
        try {
            String content = jsonObject.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(content)) {
                // 为空时取另一字段解密后的值
                if (jsonObject.has(StringDecoder.decode(""))) {
                    content = AESUtils.decrypt(jsonObject.optString(StringDecoder.decode("")));
                }
            }
            // Uses the same inputs as signJsonRequest but passes them to doOpenSign.
            sign = doOpenSign(jsonObject.optString(StringDecoder.decode("")), content, jsonObject.optLong(StringDecoder.decode("")));
        } catch (Exception exception) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sign;
    }

    public static native String aDe2(String data);

    public static native String decryptByPublic(String data);

    public static String decryptAesText(String data) {
        String str = aDe3(data);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    public static String encryptAesText(String data) {
        String str = aEn2(data);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    public static native String aEn2(String data);

    public static native String aDe3(String data);

    public static native String aEn1(String data);

    public static native String aDe1(String data);

    public static String encryptAesBytes(String data) {
        String str = aEn3(data);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }
}
