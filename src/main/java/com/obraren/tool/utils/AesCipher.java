package com.obraren.tool.utils;

import android.os.Build;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private static AesCipher instance = null;


    private AesCipher(){}

    public static AesCipher getInstance(){
        if(instance == null)
            instance = new AesCipher();

        return instance;
    }

    public String encrypt(final String message, final String charset, final String key, final String iv) throws Exception{
        final Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        final byte[] keybyte = key.getBytes();
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keybyte, StringDecoder.decode("")), new IvParameterSpec(iv.getBytes()));
        final byte[] encrypted_string = cipher.doFinal(message.getBytes(charset));
        final String hex = HexUtil.toHex(encrypted_string);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return hex;
    }

    public String decrypt(final String message,  final String charset, final String key, final String iv) throws Exception{
        try {
            final byte[] k = key.getBytes(StringDecoder.decode(""));
            final SecretKeySpec skeySpec = new SecretKeySpec(k, StringDecoder.decode(""));
            final Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
            final byte[] original = cipher.doFinal(HexUtil.fromHex(message));
            final String decrypted = new String(original, charset);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return decrypted;
        } catch (final Exception e) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        
    }

    public String encryptToBase64(final String message, final String charset, final String key, final String iv) throws Exception{
        final Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        final byte[] keybyte = key.getBytes();
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keybyte, StringDecoder.decode("")), new IvParameterSpec(iv.getBytes()));
        final byte[] encrypted_string = cipher.doFinal(message.getBytes(charset));
        final String encoded = new String(Base64.encode(encrypted_string, Base64.NO_WRAP), charset).trim();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return encoded;
    }

    public String encryptWithDefaultKey(final String message, final String charset) throws Exception{
        final String aesEncryptedMessage = encryptToBase64(message, charset,  StringDecoder.decode(""), StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return aesEncryptedMessage;
    }
}
