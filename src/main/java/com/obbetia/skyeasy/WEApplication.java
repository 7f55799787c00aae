/*
 * Application object that sets up shared services at process start and holds app-wide login and
 * notification state in static fields. onCreate applies the saved server domain, builds the Dagger
 * AppComponent, and then initialises the gallery picker, push, the GreenDao database, login SDK
 * keys and crash reporting. The static helpers read "companyType", "auditStatus" and "permissions"
 * from the shared preferences and, where asked, open a dialog or the join-team screen. logout and
 * kickout clear those preferences and finish the tracked activities.
 */
package com.obbetia.skyeasy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.jpush.android.api.JPushInterface;

import com.obbetia.skyeasy.app.activity.JoinTeamDigActivity;
import com.obbetia.skyeasy.app.activity.PhoneLoginActivity;
import com.obbetia.skyeasy.app.data.GreenDaoManager;
import com.obbetia.skyeasy.app.helper.LoginConfiguration;
import com.obbetia.skyeasy.app.helper.MyLifecycleHandler;
import com.obbetia.skyeasy.base.BaseApplication;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerAppComponent;
import com.obbetia.skyeasy.di.module.CacheModule;
import com.obbetia.skyeasy.di.module.ServiceModule;
import com.obbetia.skyeasy.http.GlobeHttpHandler;
import com.obbetia.skyeasy.mvp.model.api.Api;
import com.obbetia.skyeasy.utils.UiUtils;
import com.tencent.bugly.Bugly;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class WEApplication extends BaseApplication {
    //接受但未处理的消息列表
    public static Map<String, Bundle> unHandleReceives = new HashMap<String, Bundle>();
    //登录了返回true
    public static boolean isLogin;
    /**
     * Set by MainActivity.checkUnHandleMsg after it launches a notification, so later
     * conference-type pushes are skipped.
     */
    public static boolean hasConferenceNoty;
    public static boolean isConferencing;
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        //从偏好设置读取服务器地址
        Api.APP_DOMAIN = getPrefs().getString("api_service", Api.APP_DOMAIN);
        this.buildAppComponent();
        registerActivityLifecycleCallbacks(new MyLifecycleHandler());

        // Must follow buildAppComponent, since initGallery takes its ImageLoader from
        // mAppComponent.
        initGallery();

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        //初始化GreenDao数据库
        GreenDaoManager.getInstance();

        initTencentSDK();

        initBugly();

    }


    public void buildAppComponent() {
        mAppComponent = DaggerAppComponent.builder()
                .appModule(getAppModule())
                .clientModule(getClientModule())
                .imageModule(getImageModule())
                .serviceModule(new ServiceModule())
                .cacheModule(new CacheModule())
                .build();
    }

    @Override
    public String getBaseUrl() {
        // Reads the same preference as onCreate, falling back to whatever Api.APP_DOMAIN currently
        // holds.
        return getPrefs().getString("api_service", Api.APP_DOMAIN);
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    @Override
    public  GlobeHttpHandler getHttpHandler() {
        // Passes every request and response through unchanged.
        return new GlobeHttpHandler() {
            @Override
            public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
                return response;
            }

            @Override
            public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
                return request;
            }
        };
    }

    private void initGallery() {
        ThemeConfig theme = new ThemeConfig.Builder().build();
        // The picker offers the camera, editing, rotation and preview, and forces a square crop on
        // every picked image.
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(true)
                .setForceCrop(true)
                .setEnablePreview(true)
                .build();
        ImageLoader imageloader = mAppComponent.imageLoader();
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageloader, theme)
                .setFunctionConfig(functionConfig)
                .build();
        GalleryFinal.init(coreConfig);
    }

    public String getRegistrationID(Context c){
        String rid = JPushInterface.getRegistrationID(c);
        // An empty registration id is turned into null, so callers only need to test for null.
        if (rid.isEmpty()) {
            rid = null;
        }
        return rid;
    }

    public static String getRegistrationID(){
        String rid = JPushInterface.getRegistrationID(getContext());
        if (rid.isEmpty()) {
            rid = null;
        }
        return rid;
    }

    /**
     * 公司类型判断，已加入公司返回true，否则按需显示加入团队对话框
     * @param activity
     * @return
     */
    public static boolean checkCompanyType(Context activity,boolean showdig) {
        boolean r = false;
        // A missing key reads as 0, so a user with no stored companyType counts as not having
        // joined a company and gets false.
        int companyType = WEApplication.getPrefs().getInt("companyType", 0);
        if (companyType == 0) {
            if(showdig) {
                Intent intent = new Intent(activity, JoinTeamDigActivity.class);
                intent.putExtra("mode", 1);
                activity.startActivity(intent);
            }
        } else {
            r = true;
        }
        return r;
    }

    public static boolean checkAuditStatus(Activity activity){
        //未通过审核
        boolean r = false;
        // auditStatus 0 or missing means the user is not approved yet: the wait dialog is shown
        // and false is returned.
        if (WEApplication.getPrefs().getInt("auditStatus", 0) == 0) {
            UiUtils.showDialog(activity.getString(R.string.wait_audit), activity);
        } else {
            r = true;
        }
        return r;
    }

    private void initTencentSDK(){
        //QQ和微信登录需要的参数
        LoginConfiguration.setQqAppIdAndAppKey("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        LoginConfiguration.setWxAppIdAndAppSecret("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
    }

    private void initBugly(){
        // bugly
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /*
    * 清除帐号信息。跳转回登陆界面
    * */
    public void logout(boolean needlogout) {
        //准备AK和uid
        String logoutUid = getPrefs().getString("uid", null);
        // uid and AK are read before the removal below, so they can still be passed to the login
        // screen.
        String AK = getPrefs().getString("AK", null);
        //清除
        getPrefs().edit().remove("uid").remove("AK").remove("headurl").remove("nickname").remove("auditStatus").remove("companyType").remove("permissions").commit();

        //使用循环只关闭activity
        for (Activity ac : mActivityList) {
            // Finishes every activity in mActivityList, including the main screen, before the
            // login screen starts.
            ac.finish();
        }
        isLogin = false;

        //启动登录界面
        Intent in = new Intent(this, PhoneLoginActivity.class);
        // The login screen is started from the application context, which needs a new task.
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (needlogout) {
            in.putExtra("isLogout", true);
        }
        in.putExtra("logoutUid", logoutUid);
        in.putExtra("AK", AK);
        startActivity(in);
    }

    //踢出，关闭主场景之外的页面
    public void kickout(){
        // Removes only the company and audit state while keeping uid and AK, so later
        // checkCompanyType and checkAuditStatus calls read the default 0.
        getPrefs().edit().remove("auditStatus").remove("companyType").commit();

        for (Activity ac : mActivityList) {
            // MainActivity instances stay open and every other tracked activity is finished.
            if (!(ac instanceof MainActivity)) {
                ac.finish();
            }
        }
    }

    public static boolean checkPermission(String pname){
         Set<String>  permissions = getPrefs().getStringSet("permissions", null);
        // A missing permission set counts as no permissions at all.
        return permissions==null?false:permissions.contains(pname);
    }

    public static boolean checkPermissionShowText(String pname,Activity activity){
        Set<String>  permissions = getPrefs().getStringSet("permissions", null);
        // Example: with stored permissions {"a","b"}, asking for "c" shows the missing-permission
        // dialog and returns false.
        if(permissions==null||!permissions.contains(pname)){
            UiUtils.showDialog(activity.getString(R.string.miss_permission),activity);
            return false;
        }
        return true;
    }

}
