package com.test.rommatch.util;

import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    private static String secretKey = (StringDecoder.decode("")); // 秘钥
    private static String iv = (StringDecoder.decode("")); // 偏移量

    public static String encrypt(String data) throws Exception {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        String charsetName = StandardCharsets.UTF_8.name();
        String UTF8 = charsetName; // 字符集
        String key = secretKey;
        String IV = iv;
        String algorithmStr = (StringDecoder.decode("")); // 算法类型
        Cipher cipher = Cipher.getInstance(algorithmStr);
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), (StringDecoder.decode("")));
        IvParameterSpec ivParameterSpec = new IvParameterSpec(IV.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);
        byte[] encryptedData = cipher.doFinal(data.getBytes(UTF8));
        byte[] base64Data = Base64.encode(encryptedData, Base64.NO_WRAP);
        return new String(base64Data, UTF8).trim();
    }
}
