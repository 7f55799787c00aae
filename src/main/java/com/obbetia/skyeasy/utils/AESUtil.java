/*
 * Encrypts request text to Base64 with a fixed AES key, through a lazily created shared instance.
 * It also decodes Base64 push data back to text.
 */
package com.obbetia.skyeasy.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数 ciphertext 的加密：AES/ECB/PKCS5Padding，密钥 KEY（16 字节），结果 Base64
 */
public class AESUtil {

    public static final String KEY = "YOUR_AES_KEY_16B";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static AESUtil mAESUtil;

    /**
     * Synchronized so that concurrent first calls create only one instance; the instance carries
     * no state of its own.
     */
    public static synchronized AESUtil getInstance() {
        if (mAESUtil == null) {
            mAESUtil = new AESUtil();
        }
        return mAESUtil;
    }

    public String encrypt(String content) throws Exception {
        // A new Cipher per call keeps concurrent encrypt calls from sharing cipher state.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"));
        // NO_WRAP keeps the result on a single line. A null content throws a NullPointerException
        // at getBytes.
        return Base64.encodeToString(cipher.doFinal(content.getBytes(UTF_8)), Base64.NO_WRAP);
    }

    /**
     * 推送消息的 data 字段：Base64 解码为 UTF-8 文本
     */
    public static String deBase64(String content) {
        // Base64.decode throws IllegalArgumentException on malformed input, and a null content
        // fails as well.
        return new String(Base64.decode(content, Base64.DEFAULT), UTF_8);
    }
}
