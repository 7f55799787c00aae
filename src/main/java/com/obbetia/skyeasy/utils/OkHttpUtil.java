/*
 * Sends POST requests with OkHttp. Each instance, made through the static Builder(), owns one
 * OkHttpClient, and doPostAsync builds a request from an HttpInfo's URL with an empty form body
 * and queues it.
 */
package com.obbetia.skyeasy.utils;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 直接访问第三方地址（不走 Retrofit）
 */
public class OkHttpUtil {

    private final OkHttpClient client = new OkHttpClient();

    public static Builder Builder() {
        return new Builder();
    }

    /**
     * 以空表单 POST 到 info 的地址，结果交给 callback（在 OkHttp 的线程上）
     */
    public void doPostAsync(HttpInfo info, Callback callback) {
        Request request = new Request.Builder()
                .url(info.getUrl())
                .post(new FormBody.Builder().build())
                .build();
        // Returns at once; both failure and response reach callback.
        client.newCall(request).enqueue(callback);
    }

    public static class Builder {
        public OkHttpUtil build() {
            return new OkHttpUtil();
        }
    }
}
