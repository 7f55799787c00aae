/*
 * Produces a 32-character signature that depends only on the parameters' contents, not on the
 * map's iteration order.
 */
package com.obbetia.skyeasy.utils;

import com.obbetia.skyeasy.mvp.model.api.Api;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：参数按键名排序拼成 k=v&k=v，接上 Api.SALT，取 MD5（小写十六进制）
 */
public class SignUtil {

    public static String getSign(Map<String, String> params) {
        StringBuilder content = new StringBuilder();
        // TreeMap orders keys by String.compareTo, so uppercase sorts before lowercase; e.g.
        // {time=5, appkey=k} becomes appkey=k&time=5 before the salt.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(entry.getKey()).append('=').append(entry.getValue());
        }
        content.append(Api.SALT);
        try {
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content.toString().getBytes(Charset.forName("UTF-8")))) {
                // Masking gives 0–255, printed as two hex digits, so 16 digest bytes make 32
                // characters.
                sign.append(String.format("%02x", b & 0xff));
            }
            return sign.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
