/*
 * Turns a string or a file into a hex digest string using the MessageDigest algorithm named by the
 * same decoded constant. MD5Encode hashes the string's bytes and converts the digest byte by byte
 * through byteToHexString and the hexDigits table. getMd5ByFile memory-maps the whole file and
 * formats the digest through BigInteger with "%032x". The two paths therefore use different hex
 * conversions.
 */
package com.xm.ark.base.utils.device;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5Utils {

    /**
     * 功能：返回str的MD5加密字符串
     *
     * @param s 需要加密的字符串
     */
    public static String MD5Encode(String s) {
        String rst = null;
        String origin = null;
        byte[] b = null;
        try {
            origin = new String(s);
            // rst is set to the input before hashing, so if getInstance or digest throws, the
            // original string is returned unchanged. A null input throws earlier and returns null.
            rst = origin;
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("fHcC"));
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // that charset.
            b = md.digest(origin.getBytes());
            rst = byteArrayToHexString(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return rst;
    }

    public static String byteArrayToHexString(byte[] byteArray) {
        StringBuffer strbuf = new StringBuffer();
        // Each byte adds two characters, so a 16-byte digest gives 32; an empty array gives "".
        for (int i = 0; i < byteArray.length; i++) {
            strbuf.append(byteToHexString(byteArray[i]));
        }
        String hex = strbuf.toString();
        for (int i = 0; i < 10; i++) {}
        return hex;
    }

    private static String byteToHexString(byte b) {
        int n = b;
        // Shifts a signed byte into 0–255, then splits it into its high and low 4-bit halves as
        // table indexes. Byte -1 becomes 255, giving indexes 15 and 15; byte 31 gives 1 and 15.
        if (n < 0) {
            n += 256;
        }
        int a = n / 16;
        int r = n % 16;
        String hex = hexDigits[a] + hexDigits[r];
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return hex;
    }

    /**
     * Sixteen entries indexed by a 4-bit value 0–15; their order decides which character stands
     * for each value.
     */
    private static final String[] hexDigits = {StringDecoder.decode("AQ=="), StringDecoder.decode("AA=="), StringDecoder.decode("Aw=="), StringDecoder.decode("Ag=="),
            StringDecoder.decode("BQ=="), StringDecoder.decode("BA=="), StringDecoder.decode("Bw=="), StringDecoder.decode("Bg=="),
            StringDecoder.decode("CQ=="), StringDecoder.decode("CA=="), StringDecoder.decode("UA=="), StringDecoder.decode("Uw=="),
            StringDecoder.decode("Ug=="), StringDecoder.decode("VQ=="), StringDecoder.decode("VA=="), StringDecoder.decode("Vw==")};

    /**
     * @param file 需要计算摘要的文件
     * @return 文件摘要的十六进制字符串，失败时为null
     */
    public static String getMd5ByFile(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The whole file is mapped in one read-only region. An empty file hashes as empty
            // input, and a file longer than Integer.MAX_VALUE bytes fails to map and returns null.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance(StringDecoder.decode("fHcC"));
            md5.update(byteBuffer);
            // Signum 1 keeps the number non-negative. "%032x" left-pads with zeros, so a digest
            // that starts with 0x00 bytes still yields 32 characters.
            BigInteger bi = new BigInteger(1, md5.digest());
            value = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally on both success and failure; a close error is only
            // printed.
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }
}
