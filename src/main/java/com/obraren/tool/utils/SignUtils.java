/*
 * Hashes the text's UTF-8 bytes with SHA-256 and hex-encodes the 32-byte digest through HexUtil.
 */
package com.obraren.tool.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求参数签名: 对拼好的参数串取 SHA-256, 以十六进制返回
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String sign(String text) {
        try {
            // A null text throws NullPointerException at getBytes.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return HexUtil.toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so the checked exception is rethrown
            // unchecked instead of being passed to callers.
            throw new IllegalStateException(e);
        }
    }
}
