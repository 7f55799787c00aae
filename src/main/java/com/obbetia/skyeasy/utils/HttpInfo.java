/*
 * Immutable holder for one request's URL. The static Builder() starts a builder whose setUrl
 * chains and whose build copies the URL, which stays null if never set.
 */
package com.obbetia.skyeasy.utils;

/**
 * OkHttpUtil 的一次请求：目前只有地址
 */
public class HttpInfo {

    private final String url;

    private HttpInfo(Builder builder) {
        this.url = builder.url;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        private String url;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public HttpInfo build() {
            return new HttpInfo(this);
        }
    }
}
