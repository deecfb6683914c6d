/*
 * Parses the map returned by AuthTask.authV2 into fields. The constructor copies three top-level
 * entries by key. It then splits the result string into pieces. Each piece that starts with a
 * known prefix has that prefix removed by getValue and is optionally cleaned by normalizeValue,
 * filling the open id, user id, auth code or result code. A null map leaves every field null. A
 * non-null map must contain the result entry, because result is split without a null check. The
 * getters return the stored fields, and toString joins several of them into one string.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.Map;

import unnamed.StringUtils;

public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * 支付宝open_id
     */
    private String alipayOpenId;
    /**
     * 阿里UserId
     */
    private String userId;
    /**
     * 授权码
     */
    private String authCode;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean bIsNeedDecodeQuery) {
        if (rawResult == null) {
            return;
        }
        // Keys other than the three matched ones are ignored. A missing key leaves its field null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(""))) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(""))) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(""))) {
                memo = rawResult.get(key);
            }
        }
        String[] resultValue = result.split(StringDecoder.decode(""));
        // Pieces matching no prefix are ignored. If a prefix appears in more than one piece, the
        // last piece wins. The prefixes are tested in order, and only the first one that matches
        // is used for a piece.
        for (String subResult : resultValue) {
            if (subResult.startsWith(StringDecoder.decode(""))) {
                alipayOpenId = getValue(StringDecoder.decode(""), subResult);
                alipayOpenId = normalizeValue(alipayOpenId, bIsNeedDecodeQuery);
            } else if (subResult.startsWith(StringDecoder.decode(""))) {
                userId = getValue(StringDecoder.decode(""), subResult);
                userId = normalizeValue(userId, bIsNeedDecodeQuery);
            } else if (subResult.startsWith(StringDecoder.decode(""))) {
                authCode = getValue(StringDecoder.decode(""), subResult);
                authCode = normalizeValue(authCode, bIsNeedDecodeQuery);
            } else if (subResult.startsWith(StringDecoder.decode(""))) {
                resultCode = getValue(StringDecoder.decode(""), subResult);
                resultCode = normalizeValue(resultCode, bIsNeedDecodeQuery);
            }
        }
    }

    /**
     * 截取前缀之后的内容
     */
    private String getValue(String header, String data) {
        // Drops the first header.length() characters. For example, an 8-character header with data
        // "abcdefgh12345" gives "12345". The caller only passes pieces that passed a startsWith
        // check.
        String value = data.substring(header.length(), data.length());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    private String normalizeValue(String value, boolean bIsNeedDecode) {
        // Cleanup happens only when the flag is set and the value is non-empty. Null or empty
        // values pass through unchanged.
        if (bIsNeedDecode && !TextUtils.isEmpty(value)) {
            if (value.startsWith(StringDecoder.decode(""))) {
                // replaceFirst treats its first argument as a regular expression and removes only
                // the first match.
                value = value.replaceFirst(StringDecoder.decode(""), "");
            }
            if (value.endsWith(StringDecoder.decode(""))) {
                // A value ending with the marker is shortened by StringUtils.trimEnd before it is
                // returned.
                value = StringUtils.trimEnd(value, -1, 0);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * 获取支付宝openId
     */
    public String getAlipayOpenId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return alipayOpenId;
    }

    /**
     * 授权code
     */
    public String getAuthCode() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return authCode;
    }

    /**
     * 错误信息
     */
    public String getMemo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return memo;
    }

    /**
     * 结果原始信息
     */
    public String getResult() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * 结果状态码
     */
    public String getResultCode() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return resultCode;
    }

    /**
     * 结果状态码
     */
    public String getResultStatus() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return resultStatus;
    }

    /**
     * 用户id
     */
    public String getUserId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return userId;
    }

    /**
     * 将结果参数拼接为字符串
     */
    @Override
    public String toString() {
        // Builds the text in order: an opening piece, then authCode, resultStatus and memo through
        // StringUtils.appendField, then the raw result and a closing piece.
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        StringUtils.appendField(builder, authCode, "");
        StringUtils.appendField(builder, resultStatus, "");
        StringUtils.appendField(builder, memo, "");
        builder.append(result).append(StringDecoder.decode(""));
        return builder.toString();
    }
}
