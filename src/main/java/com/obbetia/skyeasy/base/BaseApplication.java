/*
 * Holds process-wide state for the app: on start it stores itself in a static field, builds a
 * ClientModule from values that subclasses supply through overridable hooks, and creates the
 * AppModule and ImageModule that callers fetch through the getters. The static getContext and
 * getPrefs let code without a Context reach the Application and one cached SharedPreferences file,
 * so both depend on onCreate having run. Subclasses must provide getBaseUrl and may override the
 * HTTP handler, interceptor and error listener hooks, which are read whenever buildClientModule
 * runs, as onCreate does once.
 */
package com.obbetia.skyeasy.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;

import com.obbetia.skyeasy.di.module.AppModule;
import com.obbetia.skyeasy.di.module.ClientModule;
import com.obbetia.skyeasy.di.module.ImageModule;
import com.obbetia.skyeasy.http.GlobeHttpHandler;

import java.util.LinkedList;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

import okhttp3.Interceptor;

/**
 * {@link Application}基类,可以重写父类方法更改默认配置
 */


public abstract class BaseApplication extends Application {
    /**
     * Uses the runtime class, so in a subclass this holds the subclass's simple name, not
     * BaseApplication.
     */
    protected final String TAG = this.getClass().getSimpleName();
    public static BaseApplication mApplication;
    private AppModule mAppModule;//用于管理全局application
    private ClientModule mClientModule;//用于提供client,retrofit,okhttp等
    private ImageModule mImagerModule;//用于提供ImageLoader相关
    private static final String pref = "SkyOA";
    private static SharedPreferences prefs = null;

    public LinkedList<BaseActivity> mActivityList;

    @Override
    public void onCreate() {
        super.onCreate();
        //如果要使用 Dagger 或使用框架中的其他需要 Context 的功能, Context 实例在此保存
        mApplication = this;
        // This runs inside a subclass's call to super.onCreate, so the hooks it calls cannot rely
        // on state the subclass sets later in its own onCreate.
        buildClientModule();
        mAppModule = new AppModule(this);
        mImagerModule = new ImageModule();
    }

    /**
     * 用来{@link ClientModule}的
     * baseurl
     * OkhttpClient.Builder中的intercept
     * GloabeHttpHandler
     * ResponseErroListener
     */
    public void buildClientModule() {
        mClientModule = ClientModule.buidler()
                .baseurl(getBaseUrl())
                .globeHttpHandler(getHttpHandler())
                .interceptors(getInterceptors())
                .responseErroListener(getResponseErroListener())
                .build();
    }

    public AppModule getAppModule() {
        return mAppModule;
    }

    public ClientModule getClientModule() {
        return mClientModule;
    }

    public ImageModule getImageModule() {
        return mImagerModule;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, lets classes from secondary dex files load once
        // onCreate and later code run.
        MultiDex.install(this);
    }

    // 全局变量，方便取出Context
    public static Context getContext() {
        return mApplication;
    }

    // 全局变量，方便取出SharedPreferences
    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            // Created on the first call and reused after that; if called before onCreate has set
            // mApplication, getContext returns null and this line throws NullPointerException.
            prefs = getContext().getSharedPreferences(pref, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * 需要提供{@link Retrofit#baseUrl}
     *
     * @return
     */
    protected abstract String getBaseUrl();

    /**
     * 用来处理 rxjava 中发生的所有错误
     *
     * @return {@link ResponseErroListener}
     */
    protected ResponseErroListener getResponseErroListener() {
        // The default listener has an empty body, so errors passed to it are dropped unless a
        // subclass overrides this method.
        return new ResponseErroListener() {
            @Override
            public void handleResponseError(Context context, Exception e) {
            }
        };
    }

    public LinkedList<BaseActivity> getActivityList() {
        if (mActivityList == null) {
            mActivityList = new LinkedList<BaseActivity>();
        }
        return mActivityList;
    }


    /**
     * 需要返回一个{@link GlobeHttpHandler}对象
     * 用来处理{@link okhttp3.Response}
     *
     * @return
     */
    protected GlobeHttpHandler getHttpHandler() {
        // The default is null, and that null is what buildClientModule passes to the ClientModule
        // builder when a subclass does not override; getInterceptors below works the same way.
        return null;
    }


    /**
     * 提供application全局的{@link Interceptor}
     *
     * @return
     */
    protected Interceptor[] getInterceptors() {
        return null;
    }
}
