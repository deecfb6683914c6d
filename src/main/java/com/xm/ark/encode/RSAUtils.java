/*
 * Decrypts Base64 ciphertext that may span several RSA blocks. The PKCS#8 private key is parsed
 * and the ciphertext is cut into modulus-sized chunks. Each chunk is decrypted with PKCS#1
 * padding, and the plaintext pieces are joined and read as UTF-8.
 */
package com.xm.ark.encode;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 解密: 密文为 RSA/ECB/PKCS1Padding 分块密文的 Base64, 私钥为 PKCS#8 的 Base64
 */
public final class RSAUtils {

    private RSAUtils() {
    }

    /** 解密失败时返回 null */
    public static String decryptByPrivate(String data, String privateKey) {
        try {
            RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // Block size is the modulus length in bytes, rounded up: a 2048-bit key gives (2048 +
            // 7) / 8 = 256, so 512 bytes of ciphertext decrypt as two chunks.
            int block = (key.getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < bytes.length; offset += block) {
                // doFinal returns the cipher to its initialized state, so the same instance serves
                // every chunk.
                out.write(cipher.doFinal(bytes, offset, Math.min(block, bytes.length - offset)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
