/*
 * Static helpers for gzip compression and decompression, parsing a file extension, and hiding a
 * directory from the media scanner.
 */
package com.xm.ark.base.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 文件与 gzip 数据的处理
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** gzip 压缩; data 为 null 时返回 null */
    public static byte[] getGZIPBytes(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the gzip stream writes its trailer, so the bytes are read only after the try
        // block ends. On IOException the uncompressed input is returned instead.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            return data;
        }
        return out.toByteArray();
    }

    /** 解压 gzip 数据为 UTF-8 文本; 不是 gzip 数据时按原文读取 */
    public static String getUnZipString(byte[] data) throws IOException {
        if (data == null) {
            return null;
        }
        // Checks the gzip magic bytes 0x1F 0x8B; input shorter than two bytes is decoded as plain
        // UTF-8 text.
        boolean gzip = data.length >= 2 && (data[0] & 0xFF) == 0x1F && (data[1] & 0xFF) == 0x8B;
        if (!gzip) {
            return new String(data, StandardCharsets.UTF_8);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A corrupt gzip stream throws IOException to the caller.
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** 文件扩展名 (最后一个点之后); 没有扩展名时返回原文件名 */
    public static String getExtensionName(String fileName) {
        if (fileName != null) {
            int dot = fileName.lastIndexOf('.');
            // For example, a.tar.gz gives gz and .nomedia gives nomedia; a name that ends in a
            // dot, or has no dot, is returned whole.
            if (dot > -1 && dot < fileName.length() - 1) {
                return fileName.substring(dot + 1);
            }
        }
        return fileName;
    }

    /** 在目录下放 .nomedia, 让系统相册不扫描其中的图片 */
    public static void hideMedia(String dirPath) {
        File dir = new File(dirPath);
        // Stops if the directory is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try {
            // createNewFile returns false without error when the file already exists, so repeated
            // calls are harmless; other failures are ignored.
            new File(dir, ".nomedia").createNewFile();
        } catch (IOException ignored) {
        }
    }
}
