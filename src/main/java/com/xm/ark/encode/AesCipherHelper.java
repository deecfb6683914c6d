/*
 * Encrypts and decrypts text with javax.crypto, taking the transformation, key algorithm name, key
 * and IV from the caller, and carries the ciphertext as Base64 text. A single lazily created
 * instance keeps no other state, so the two operations do not depend on each other. Encryption
 * lets failures propagate. Decryption catches them, reports the message and the input through the
 * scene-ad service when one is registered, and returns null. Null or empty input gives an empty
 * string in both directions.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * des: 加解密工具类
 */
public class AesCipherHelper {
    private static AesCipherHelper instance;

    private AesCipherHelper() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AesCipherHelper getInstance() {
        if (instance == null) {
            instance = new AesCipherHelper();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    public String encryptString(String sSrc, String sKey, String ivParameter, String transformation, String shortTransformation) throws Exception {
        if (TextUtils.isEmpty(sSrc)) {
            if (Build.BRAND.equals("noah")&& System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return "";
        }
        Cipher cipher = Cipher.getInstance(transformation);
        // The key and IV bytes come from the platform default charset here, and their lengths must
        // suit the cipher. For AES that means a 16, 24 or 32 byte key and a 16 byte IV. Otherwise
        // init throws.
        byte[] raw = sKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, shortTransformation);
        IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));
        // NO_WRAP keeps the Base64 output on one line, so trim only removes whitespace at either
        // end.
        String string = new String(Base64.encode(encrypted, Base64.NO_WRAP), "utf-8");
        string = string.trim();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return string;
    }

    public String decryptString(String sSrc, String sKey, String ivParameter, String transformation, String shortTransformation) throws Exception {
        if (TextUtils.isEmpty(sSrc)) {
            for (int i = 0; i < 10; i++) {

            }
            return "";
        }
        try {
            // The key is encoded with an explicitly named charset, while the IV below uses the
            // platform default.
            byte[] raw = sKey.getBytes(StringDecoder.decode(""));
            SecretKeySpec skeySpec = new SecretKeySpec(raw, shortTransformation);
            Cipher cipher = Cipher.getInstance(transformation);
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // Base64.DEFAULT decoding accepts the single-line output of encryptString as well as
            // line-wrapped input.
            byte[] encrypted1 = Base64.decode(sSrc, Base64.DEFAULT);//先用base64解码
            byte[] original = cipher.doFinal(encrypted1);
            String originalString = new String(original, StandardCharsets.UTF_8.name());
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return originalString;
        } catch (Exception e) {
            // A Base64 error, a bad key or IV length, or a padding mismatch is reported here
            // instead of thrown, and the method then returns null. Callers must therefore handle
            // null as well as an empty string.
            aegisTrack(e.getMessage(), sSrc);
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        return null;
    }

    // 上报解密失败信息
    private void aegisTrack(String exception, String sSrc) {
        // Reporting is skipped when no service is registered, and JSON errors are swallowed, so
        // the failure path itself never throws.
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (service != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), exception);
                jsonObject.put(StringDecoder.decode(""), sSrc);
                service.trackError(jsonObject);
            } catch (JSONException ignored) {

            }
        }
    }
}
