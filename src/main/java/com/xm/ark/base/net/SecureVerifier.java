/*
 * Adds two authentication fields to an outgoing JSON request body: an AES-encrypted access key and
 * a MAC signature over selected body fields, keyed with a secret key. Both keys come from the
 * IModuleSceneAdService module. The encrypted access key is computed once and cached, while the
 * signature is recomputed for each body. Both fields are added only when both values are
 * non-empty, so a missing key leaves the body unchanged.
 */
package com.xm.ark.base.net;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.encode.AESUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import com.quavafen.callshow.StringDecoder;

public class SecureVerifier {

    /**
     * Volatile so the unsynchronized null check in getAesAk sees a value another thread stored.
     */
    private volatile static String aesAk;

    private static final String KEY_AK = StringDecoder.decode("");
    private static final String KEY_SK = StringDecoder.decode("");

    private static final String MAC_NAME = StringDecoder.decode("");

    private  static final String ENCODING = StringDecoder.decode("");

    private static String HmacSHA1Encrypt(String encryptKey, String encryptText) throws Exception {
        // Key and text use the same ENCODING; an unsupported charset or algorithm throws, and
        // getEncryptData catches it.
        byte[] data = encryptKey.getBytes(ENCODING);
        //根据给定的字节数组构造一个密钥,第二个参数指定一个密钥算法的名称
        SecretKeySpec secretKey = new SecretKeySpec(data, MAC_NAME);
        //生成一个指定 Mac 算法 的 Mac 对象
        Mac mac = Mac.getInstance(MAC_NAME);
        //用给定密钥初始化 Mac 对象
        mac.init(secretKey);

        //完成 Mac 操作, 用来校验数据完整性的校验码
        byte[] text = encryptText.getBytes(ENCODING);
        byte[] rawHmac=mac.doFinal(text);
        StringBuilder sb = new StringBuilder();
        for (byte b : rawHmac) {
            // OR-ing with 0x100 forces three hex digits so substring(1, 3) keeps a leading zero,
            // e.g. 0x0A becomes "10a", then "0a"; the result is then uppercased to "0A".
            sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
        }
        String calculateString=sb.toString().toUpperCase();
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        return calculateString;
    }

    /**
     * Mutates requestData in place; it must be non-null and already hold the fields getSignData
     * reads, since the signature covers them.
     */
    public static void SecureVerifyAdHead(JSONObject requestData) {
        String aesAk = getAesAk();
        String encryptData = getEncryptData(requestData);
        if(!TextUtils.isEmpty(aesAk)&&!TextUtils.isEmpty(encryptData)){
            try {
                // put replaces any values already stored under these keys.
                requestData.put(KEY_AK,aesAk);
                requestData.put(KEY_SK,encryptData);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
    }
    private static String getAesAk() {
        //AES加密
        if(aesAk==null){
            synchronized(SecureVerifier.class){
                String ak = getAk();
                try{
                    // An empty key, or an encryption exception, leaves aesAk null, so the work is
                    // retried on the next call.
                    if(!TextUtils.isEmpty(ak)){
                        aesAk=AESUtils.encrypt(ak);
                    }else{
                        aesAk=null;
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
        String str = aesAk;
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        return str;
    }

    private static String getAk(){
        String ak = ModuleService.getService(IModuleSceneAdService.class).getAk();
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
        return ak;
    }

    /**
     * 使用 sk 对 requestData 的签名数据进行 HmacSHA1 计算
     */
    private static String getEncryptData(JSONObject requestData){
        // Returns null when there is no secret key or the MAC step throws, which makes
        // SecureVerifyAdHead skip adding both fields.
        String sk = getSk();
        if (TextUtils.isEmpty(sk)) {
            if (67108864L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return null;
        }
        String signData = getSignData(requestData);
        String encryptSk = null;
        try {
            encryptSk = HmacSHA1Encrypt(sk, signData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
        return encryptSk;
    }

    private static String getSignData(JSONObject requestData) {

        String eAdCode = requestData.optString(StringDecoder.decode(""));

        // Falls back to an alternate field only when the first is empty; that value is
        // AES-decrypted, and if decryption throws the encrypted text is signed as-is.
        if(TextUtils.isEmpty(eAdCode)&&requestData.has(StringDecoder.decode(""))){
            eAdCode = requestData.optString(StringDecoder.decode(""));
            try{
                eAdCode=AESUtils.decrypt(eAdCode);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        // Missing keys give "" from optString and 0 from optLong, so the signed string is still
        // built when fields are absent.
        String sign = StringDecoder.decode("") + requestData.optString(StringDecoder.decode("")) + StringDecoder.decode("")+eAdCode+StringDecoder.decode("")+requestData.optLong(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        return sign;
    }

    private static String getSk(){
        String sk = ModuleService.getService(IModuleSceneAdService.class).getSk();
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
        return sk;
    }

}
