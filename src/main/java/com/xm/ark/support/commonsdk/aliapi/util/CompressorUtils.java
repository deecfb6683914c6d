/*
 * Turns a Base64 GZIP string back into text; when the input cannot be decoded or unzipped, the
 * input itself is returned.
 */
package com.xm.ark.support.commonsdk.aliapi.util;

import android.util.Base64;

import com.xm.ark.base.utils.FileUtil;

import java.io.IOException;

/**
 * 服务端下发的压缩串 (Base64 编码的 GZIP 数据) 的解压
 */
public class CompressorUtils {

    /**
     * 解压; 不是压缩串时原样返回
     */
    public static String decompress(String compressed) {
        // Null and empty input come back unchanged.
        if (compressed == null || compressed.isEmpty()) {
            return compressed;
        }
        try {
            return FileUtil.getUnZipString(Base64.decode(compressed, Base64.DEFAULT));
        } catch (IOException | IllegalArgumentException e) {
            return compressed;
        }
    }
}
