/*
 * Stand-in for the native library of com.xm.ark.encode.EncodeUtils (not in the first commit). EncodeUtils loads it
 * by a hidden name, which reads "" here, so the JVM looks for System.mapLibraryName("") = "lib.so" on
 * java.library.path: the pom compiles this file with gcc (generate-resources) into target/native/lib.so and surefire
 * puts that folder on java.library.path. The crypto is Java's own (javax.crypto, java.util.Base64), called
 * through JNI, so no other library is needed.
 *
 * The scheme and keys are this stand-in's own; the app's backend stand-in uses the same:
 * - doSign(reqId, params, timestamp): lowercase hex of HMAC-SHA256, key SIGN_KEY, over the UTF-8 bytes of
 *   reqId + params + the timestamp in decimal (a null string counts as empty); doOpenSign: the same with
 *   OPEN_SIGN_KEY; signRequestBody(params): the same over params alone, key SIGN_KEY.
 * - aEnN / aDeN (N = 1, 2, 3): AES/CBC/PKCS5Padding over the UTF-8 text with key AES_KEY[N] and iv AES_IV[N]
 *   (their ASCII bytes); the cipher text travels as standard Base64. aDeN inverts aEnN and answers null for a text
 *   it can't decrypt.
 * - decryptByPublic(data): data is the Base64 of RSA/ECB/PKCS1Padding blocks (1024-bit key, so 128 bytes each)
 *   that the backend encrypts with its private key, each block at most 117 bytes of the UTF-8 text; decrypted
 *   with RSA_PUBLIC_KEY and joined. Null for data it can't decrypt. The backend's private key (PKCS#8, Base64):
 *   MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgEAAoGBAKuArMho2ixxH8Eg9wYOdz8nfKYl6ZyLHOzsytvlH4tjlEdYsgmTQ4OZ
 *   iVEbUXqvZHop2T22vPOi3e1woBBtEPnWUbmGuB7/Oa2ZzYciWXjVQIctJeByV9Hj8rzoEBOmHkY3GlCMZA/7FYjomcxKA13uGwwAMp/5
 *   4PTLupoZtKuZAgMBAAECgYAT73cmLJn/xH6OcoiEWbYezzY8EfgfzEPmfnfuK6oJB+A6kuLPHiEg8P33QZetDSo+0RKBi/ZW0728VfUl
 *   M6hfUXzuulEca8cDbkrYvhfQHwPxGTJltHoJBcDD207ZWasVltbioMFe1m0XvFIze/Ve/EgC3ZxN8t4dsDOhCZifyQJBANmT8je2qpDB
 *   Wo9a78eN3eoDQwTyajj7U8c8+F/2MkSLN/WmR8PQ4x2MLk6wZRXzpFR6xSLGFmS2/2T7mAzqf6MCQQDJyc0/jY+wSXBeC+2Nc9Kbhux6
 *   WQBgfF3b3Dl5KCyA8lDuB9hnqMNajE5BIWUdUOLg1Zo3lFcRs1DLlTq7vyuTAkAok3yygzBf+o8m+PCKqJxgDeervoGsysIe//HaA5Hw
 *   Un5HI5FypTwVwJTKO/8+DsfwsUyeZY67jZ0nefwrPHg9AkB4lsW2ziVph2nEekJbfzUERsx5jUihYJFCu8gI9I4r/SOKLFwSDpO4QBLf
 *   71IbA+Sh0mTYBClIZa3KDANOgb9LAkAPzl25SHq/ZRhJTGMKqBUkrINjE+MCCG498S6RRCTwMViUjDA79q8WZktbMGplr+Zu6IRHrvPX
 *   leDJE7bKYD5D
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static const char *SIGN_KEY = "xZaAOA3UpmO3wy5vlQduuAdDkzB2eRYt";
static const char *OPEN_SIGN_KEY = "GGV9lVJc21yvGRGymyDs4eZk20jyoelw";
static const char *AES_KEY[] = {NULL, "sj78fFIuiinfzy9I", "9CDDLYBZkTzfbPGK", "B7N6l0dbjT0pmV0n"};
static const char *AES_IV[] = {NULL, "HikQf2H95NBd8JAj", "Qm3vT8rLw2Zp6YcN", "e4KdX9sB1uHa7GfR"};
static const char *RSA_PUBLIC_KEY = /* X.509, Base64 */
    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCrgKzIaNoscR/BIPcGDnc/J3ymJemcixzs7Mrb5R+LY5RHWLIJk0ODmYlRG1F6"
    "r2R6Kdk9trzzot3tcKAQbRD51lG5hrge/zmtmc2HIll41UCHLSXgclfR4/K86BATph5GNxpQjGQP+xWI6JnMSgNd7hsMADKf+eD0"
    "y7qaGbSrmQIDAQAB";

#define CHECK(ret) do { if ((*env)->ExceptionCheck(env)) return ret; } while (0)

static jstring jstr(JNIEnv *env, const char *ascii) {
    return (*env)->NewStringUTF(env, ascii);
}

static jbyteArray ascii_bytes(JNIEnv *env, const char *s) {
    jsize n = (jsize) strlen(s);
    jbyteArray b = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, b, 0, n, (const jbyte *) s);
    return b;
}

/* the UTF-8 bytes of s (null: none) */
static jbyteArray utf8_bytes(JNIEnv *env, jstring s) {
    if (s == NULL) return (*env)->NewByteArray(env, 0);
    jclass c = (*env)->FindClass(env, "java/lang/String");
    jmethodID m = (*env)->GetMethodID(env, c, "getBytes", "(Ljava/lang/String;)[B");
    return (jbyteArray) (*env)->CallObjectMethod(env, s, m, jstr(env, "UTF-8"));
}

static jstring utf8_string(JNIEnv *env, jbyteArray b) {
    jclass c = (*env)->FindClass(env, "java/lang/String");
    jmethodID m = (*env)->GetMethodID(env, c, "<init>", "([BLjava/lang/String;)V");
    return (jstring) (*env)->NewObject(env, c, m, b, jstr(env, "UTF-8"));
}

static jobject secret_key(JNIEnv *env, const char *key, const char *alg) {
    jclass c = (*env)->FindClass(env, "javax/crypto/spec/SecretKeySpec");
    jmethodID m = (*env)->GetMethodID(env, c, "<init>", "([BLjava/lang/String;)V");
    return (*env)->NewObject(env, c, m, ascii_bytes(env, key), jstr(env, alg));
}

static jstring base64_encode(JNIEnv *env, jbyteArray b) {
    jclass c = (*env)->FindClass(env, "java/util/Base64");
    jobject enc = (*env)->CallStaticObjectMethod(env, c,
            (*env)->GetStaticMethodID(env, c, "getEncoder", "()Ljava/util/Base64$Encoder;"));
    CHECK(NULL);
    jclass ec = (*env)->GetObjectClass(env, enc);
    return (jstring) (*env)->CallObjectMethod(env, enc,
            (*env)->GetMethodID(env, ec, "encodeToString", "([B)Ljava/lang/String;"), b);
}

/* null (exception cleared) when s is no Base64 */
static jbyteArray base64_decode(JNIEnv *env, jstring s) {
    jclass c = (*env)->FindClass(env, "java/util/Base64");
    jobject dec = (*env)->CallStaticObjectMethod(env, c,
            (*env)->GetStaticMethodID(env, c, "getMimeDecoder", "()Ljava/util/Base64$Decoder;"));
    CHECK(NULL);
    jclass dc = (*env)->GetObjectClass(env, dec);
    jbyteArray b = (jbyteArray) (*env)->CallObjectMethod(env, dec,
            (*env)->GetMethodID(env, dc, "decode", "(Ljava/lang/String;)[B"), s);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    return b;
}

static jobject cipher(JNIEnv *env, const char *transformation) {
    jclass c = (*env)->FindClass(env, "javax/crypto/Cipher");
    return (*env)->CallStaticObjectMethod(env, c,
            (*env)->GetStaticMethodID(env, c, "getInstance", "(Ljava/lang/String;)Ljavax/crypto/Cipher;"),
            jstr(env, transformation));
}

/* lowercase hex of HMAC-SHA256(key, reqId + params [+ timestamp]) */
static jstring hmac_hex(JNIEnv *env, const char *key, jstring reqId, jstring params, int with_ts, jlong timestamp) {
    char ts[24] = "";
    if (with_ts) snprintf(ts, sizeof ts, "%lld", (long long) timestamp);
    jbyteArray a = utf8_bytes(env, reqId);
    CHECK(NULL);
    jbyteArray b = utf8_bytes(env, params);
    CHECK(NULL);
    jsize na = (*env)->GetArrayLength(env, a), nb = (*env)->GetArrayLength(env, b), nt = (jsize) strlen(ts);
    jbyteArray text = (*env)->NewByteArray(env, na + nb + nt);
    jbyte *buf = malloc((size_t) na + nb + nt + 1);
    (*env)->GetByteArrayRegion(env, a, 0, na, buf);
    (*env)->GetByteArrayRegion(env, b, 0, nb, buf + na);
    memcpy(buf + na + nb, ts, (size_t) nt);
    (*env)->SetByteArrayRegion(env, text, 0, na + nb + nt, buf);
    free(buf);

    jclass mc = (*env)->FindClass(env, "javax/crypto/Mac");
    jobject mac = (*env)->CallStaticObjectMethod(env, mc,
            (*env)->GetStaticMethodID(env, mc, "getInstance", "(Ljava/lang/String;)Ljavax/crypto/Mac;"),
            jstr(env, "HmacSHA256"));
    CHECK(NULL);
    (*env)->CallVoidMethod(env, mac, (*env)->GetMethodID(env, mc, "init", "(Ljava/security/Key;)V"),
            secret_key(env, key, "HmacSHA256"));
    CHECK(NULL);
    jbyteArray out = (jbyteArray) (*env)->CallObjectMethod(env, mac,
            (*env)->GetMethodID(env, mc, "doFinal", "([B)[B"), text);
    CHECK(NULL);
    jbyte digest[32];
    char hex[65];
    (*env)->GetByteArrayRegion(env, out, 0, 32, digest);
    for (int i = 0; i < 32; i++) snprintf(hex + 2 * i, 3, "%02x", (unsigned char) digest[i]);
    return jstr(env, hex);
}

/* mode 1: encrypt UTF-8 text to Base64; mode 2: decrypt Base64 to UTF-8 text (null when it can't) */
static jstring aes(JNIEnv *env, int mode, int n, jstring text) {
    if (text == NULL) return NULL;
    jbyteArray in = mode == 1 ? utf8_bytes(env, text) : base64_decode(env, text);
    CHECK(NULL);
    if (in == NULL) return NULL;
    jobject c = cipher(env, "AES/CBC/PKCS5Padding");
    CHECK(NULL);
    jclass ivc = (*env)->FindClass(env, "javax/crypto/spec/IvParameterSpec");
    jobject iv = (*env)->NewObject(env, ivc, (*env)->GetMethodID(env, ivc, "<init>", "([B)V"),
            ascii_bytes(env, AES_IV[n]));
    jclass cc = (*env)->GetObjectClass(env, c);
    (*env)->CallVoidMethod(env, c,
            (*env)->GetMethodID(env, cc, "init", "(ILjava/security/Key;Ljava/security/spec/AlgorithmParameterSpec;)V"),
            mode, secret_key(env, AES_KEY[n], "AES"), iv);
    CHECK(NULL);
    jbyteArray out = (jbyteArray) (*env)->CallObjectMethod(env, c,
            (*env)->GetMethodID(env, cc, "doFinal", "([B)[B"), in);
    if (mode == 2 && (*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    CHECK(NULL);
    return mode == 1 ? base64_encode(env, out) : utf8_string(env, out);
}

static jstring rsa_public_decrypt(JNIEnv *env, jstring data) {
    if (data == NULL) return NULL;
    jbyteArray in = base64_decode(env, data);
    if (in == NULL) return NULL;
    jclass kfc = (*env)->FindClass(env, "java/security/KeyFactory");
    jobject kf = (*env)->CallStaticObjectMethod(env, kfc,
            (*env)->GetStaticMethodID(env, kfc, "getInstance", "(Ljava/lang/String;)Ljava/security/KeyFactory;"),
            jstr(env, "RSA"));
    CHECK(NULL);
    jclass specc = (*env)->FindClass(env, "java/security/spec/X509EncodedKeySpec");
    jobject spec = (*env)->NewObject(env, specc, (*env)->GetMethodID(env, specc, "<init>", "([B)V"),
            base64_decode(env, jstr(env, RSA_PUBLIC_KEY)));
    jobject key = (*env)->CallObjectMethod(env, kf, (*env)->GetMethodID(env, kfc, "generatePublic",
            "(Ljava/security/spec/KeySpec;)Ljava/security/PublicKey;"), spec);
    CHECK(NULL);
    jobject c = cipher(env, "RSA/ECB/PKCS1Padding");
    CHECK(NULL);
    jclass cc = (*env)->GetObjectClass(env, c);
    (*env)->CallVoidMethod(env, c, (*env)->GetMethodID(env, cc, "init", "(ILjava/security/Key;)V"), 2, key);
    CHECK(NULL);
    jmethodID doFinal = (*env)->GetMethodID(env, cc, "doFinal", "([BII)[B");
    jsize len = (*env)->GetArrayLength(env, in), size = 0;
    jbyte *buf = malloc((size_t) len + 1);
    for (jsize off = 0; off < len; off += 128) {
        jbyteArray part = (jbyteArray) (*env)->CallObjectMethod(env, c, doFinal, in, off, len - off < 128 ? len - off : 128);
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionClear(env);
            free(buf);
            return NULL;
        }
        jsize n = (*env)->GetArrayLength(env, part);
        (*env)->GetByteArrayRegion(env, part, 0, n, buf + size);
        size += n;
        (*env)->DeleteLocalRef(env, part);
    }
    jbyteArray out = (*env)->NewByteArray(env, size);
    (*env)->SetByteArrayRegion(env, out, 0, size, buf);
    free(buf);
    return utf8_string(env, out);
}

#define FN(name) JNICALL Java_com_xm_ark_encode_EncodeUtils_##name

JNIEXPORT jstring FN(signRequestBody)(JNIEnv *env, jclass cls, jstring params) {
    return hmac_hex(env, SIGN_KEY, NULL, params, 0, 0);
}

JNIEXPORT jstring FN(doSign)(JNIEnv *env, jclass cls, jstring reqId, jstring params, jlong timestamp) {
    return hmac_hex(env, SIGN_KEY, reqId, params, 1, timestamp);
}

JNIEXPORT jstring FN(doOpenSign)(JNIEnv *env, jclass cls, jstring reqId, jstring params, jlong timestamp) {
    return hmac_hex(env, OPEN_SIGN_KEY, reqId, params, 1, timestamp);
}

JNIEXPORT jstring FN(aEn1)(JNIEnv *env, jclass cls, jstring s) { return aes(env, 1, 1, s); }
JNIEXPORT jstring FN(aDe1)(JNIEnv *env, jclass cls, jstring s) { return aes(env, 2, 1, s); }
JNIEXPORT jstring FN(aEn2)(JNIEnv *env, jclass cls, jstring s) { return aes(env, 1, 2, s); }
JNIEXPORT jstring FN(aDe2)(JNIEnv *env, jclass cls, jstring s) { return aes(env, 2, 2, s); }
JNIEXPORT jstring FN(aEn3)(JNIEnv *env, jclass cls, jstring s) { return aes(env, 1, 3, s); }
JNIEXPORT jstring FN(aDe3)(JNIEnv *env, jclass cls, jstring s) { return aes(env, 2, 3, s); }

JNIEXPORT jstring FN(decryptByPublic)(JNIEnv *env, jclass cls, jstring data) {
    return rsa_public_decrypt(env, data);
}
