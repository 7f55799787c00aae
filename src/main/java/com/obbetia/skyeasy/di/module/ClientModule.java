/*
 * Builds the singleton networking objects from settings gathered by its Builder: a base URL, an
 * optional GlobeHttpHandler, extra interceptors and an error listener. The Application supplies
 * the cache directory, which backs both an OkHttp disk cache in its http subfolder and the RxCache
 * persistence. The handler interceptor and the extra interceptors go into the OkHttpClient. The
 * client and the base URL feed Retrofit, whose response bodies pass through ApiConverterFactory
 * before Gson maps them. The module's fields are set at construction and changed only by
 * setBaseUrl.
 */
package com.obbetia.skyeasy.di.module;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obbetia.skyeasy.app.helper.ApiErrorCode;
import com.obbetia.skyeasy.app.helper.ApiException;
import com.obbetia.skyeasy.http.GlobeHttpHandler;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import io.rx_cache.internal.RxCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;
import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the HTTP stack: OkHttp with the app's cache and interceptors, and Retrofit on the base
 * URL with RxJava calls and Gson (fields marked @Expose only).
 */
@Module
public class ClientModule {
    /**
     * Seconds, used for both the connect and the read timeout.
     */
    private static final int TIME_OUT = 10;
    /**
     * Bytes: 10 * 1024 * 1024 = 10,485,760, the limit of the OkHttp disk cache.
     */
    private static final int HTTP_CACHE_SIZE = 10 * 1024 * 1024;
    private HttpUrl mApiUrl;
    private GlobeHttpHandler mHandler;
    private Interceptor[] mInterceptors;
    private ResponseErroListener mErroListener;

    private ClientModule(Builder builder) {
        this.mApiUrl = builder.apiUrl;
        this.mHandler = builder.handler;
        this.mInterceptors = builder.interceptors;
        this.mErroListener = builder.responseErroListener;
    }

    /**
     * This is the only way to get a Builder, since both the module's constructor and the Builder's
     * are private.
     */
    public static Builder buidler() {
        return new Builder();
    }

    /**
     * Replaces the URL that provideBaseUrl returns; HttpUrl.parse gives null for a malformed
     * string, and the base URL factory then rejects that null.
     */
    public void setBaseUrl(String baseUrl) {
        this.mApiUrl = HttpUrl.parse(baseUrl);
    }

    @Singleton
    @Provides
    RxErrorHandler proRxErrorHandler(Application application) {
        // mErroListener is null when the builder never set one; it is passed on as it is.
        return new RxErrorHandler(application, mErroListener);
    }

    @Singleton
    @Provides
    File provideCacheFile(Application application) {
        return application.getCacheDir();
    }

    @Singleton
    @Provides
    Cache provideCache(File cacheFile) {
        // OkHttp keeps its files in an http subfolder, apart from RxCache, which persists straight
        // into the cache directory.
        return new Cache(new File(cacheFile, "http"), HTTP_CACHE_SIZE);
    }

    /**
     * Hands each request and its answer to the GlobeHttpHandler, when there is one.
     */
    @Singleton
    @Provides
    Interceptor provideIntercept() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Without a handler, the request and the response pass through unchanged.
                if (mHandler != null) {
                    request = mHandler.onHttpRequestBefore(chain, request);
                }
                Response response = chain.proceed(request);
                if (mHandler != null) {
                    // peekBody copies the whole body, up to Long.MAX_VALUE bytes, without
                    // consuming it, so the response can still be read downstream; whatever the
                    // handler returns replaces the response.
                    String body = response.peekBody(Long.MAX_VALUE).string();
                    return mHandler.onHttpResultResponse(body, chain, response);
                }
                return response;
            }
        };
    }

    @Singleton
    @Provides
    OkHttpClient provideClient(Cache cache, Interceptor intercept) {
        // This interceptor is added first, so OkHttp runs it before the extra interceptors, which
        // follow in array order.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .cache(cache)
                .addInterceptor(intercept);
        // A null array is allowed and simply adds nothing.
        if (mInterceptors != null) {
            for (Interceptor interceptor : mInterceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        return builder.build();
    }

    @Singleton
    @Provides
    HttpUrl provideBaseUrl() {
        return mApiUrl;
    }

    @Singleton
    @Provides
    Retrofit provideRetrofit(OkHttpClient client, HttpUrl httpUrl) {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        // The Gson factory is wrapped so that error answers become exceptions before Gson maps the
        // body.
        return new Retrofit.Builder()
                .baseUrl(httpUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new ApiConverterFactory(GsonConverterFactory.create(gson)))
                .build();
    }

    @Singleton
    @Provides
    RxCache provideRxCache(File cacheDir) {
        return new RxCache.Builder().persistence(cacheDir);
    }

    /**
     * An answer whose code is one of the server's error codes (below 0, or 40000 and up) and
     * that carries no data becomes an ApiException, so it reaches the subscriber's onError. Other
     * answers, including those with data such as the 40111 conflict list, reach onNext.
     */
    private static final class ApiConverterFactory extends Converter.Factory {
        private final Converter.Factory gsonFactory;

        ApiConverterFactory(Converter.Factory gsonFactory) {
            this.gsonFactory = gsonFactory;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            final Converter<ResponseBody, ?> gsonConverter = gsonFactory.responseBodyConverter(type, annotations, retrofit);
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    // string() consumes the body, so the text is kept and re-wrapped with the same
                    // content type before Gson reads it at the end.
                    String body = value.string();
                    JsonElement json = new JsonParser().parse(body);
                    // Arrays and plain values skip the error check and go straight to Gson.
                    if (json.isJsonObject()) {
                        JsonObject object = json.getAsJsonObject();
                        if (isErrorCode(object.get("code")) && (!object.has("data") || object.get("data").isJsonNull())) {
                            JsonElement msg = object.get("msg");
                            // The code is passed in its string form, and msg becomes null when it
                            // is missing or JSON null.
                            throw new ApiException(object.get("code").getAsString(),
                                    msg == null || msg.isJsonNull() ? null : msg.getAsString());
                        }
                    }
                    return gsonConverter.convert(ResponseBody.create(value.contentType(), body));
                }
            };
        }

        @Override
        public Converter<?, okhttp3.RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                                      Annotation[] methodAnnotations, Retrofit retrofit) {
            // Request bodies are serialized by Gson without change.
            return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }

        private static boolean isErrorCode(JsonElement code) {
            // A missing or null code counts as no error, and so does one that does not parse as an
            // int: for example, "12x" throws NumberFormatException, false is returned, and the
            // body goes to Gson.
            if (code == null || code.isJsonNull()) {
                return false;
            }
            try {
                int value = Integer.parseInt(code.getAsString());
                // The lower bound is exclusive and the upper one inclusive, so SUCCESS itself and
                // ENABLE_REQUEST - 1 are not errors, while ENABLE_REQUEST is.
                return value < ApiErrorCode.SUCCESS || value >= ApiErrorCode.ENABLE_REQUEST;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }

    /**
     * Every setting is optional here, and a field left unset stays null in the module.
     */
    public static final class Builder {
        private HttpUrl apiUrl;
        private GlobeHttpHandler handler;
        private Interceptor[] interceptors;
        private ResponseErroListener responseErroListener;

        private Builder() {
        }

        public Builder baseurl(String baseurl) {
            // HttpUrl.parse returns null for a malformed URL; that null is caught only when the
            // base URL is provided.
            this.apiUrl = HttpUrl.parse(baseurl);
            return this;
        }

        public Builder globeHttpHandler(GlobeHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder interceptors(Interceptor[] interceptors) {
            this.interceptors = interceptors;
            return this;
        }

        public Builder responseErroListener(ResponseErroListener listener) {
            this.responseErroListener = listener;
            return this;
        }

        public ClientModule build() {
            return new ClientModule(this);
        }
    }
}
