/*
 * Drives the login screen's network calls: requesting and checking an SMS code, account-password
 * login, token auto-login, third-party open-id login and binding, and logout. Most calls follow
 * the same path. They sign a map of appkey, time and any stored uid and AK with SignUtil,
 * AES-encrypt a JSON body of the user fields, and hand both to the model. The response is then
 * handled on the main thread. On success, AK, uid, company, audit and disturb fields and the
 * permission set are written to the app's shared preferences, which later calls here and in
 * MainPresenter read back. Results reach the screen only through view callbacks such as
 * startCountDown, loginSucces, validateSuccess and showMessage.
 */
package com.obbetia.skyeasy.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.activity.PhoneLoginActivity;
import com.obbetia.skyeasy.app.adapter.FreeConferenceRoomAdapter;
import com.obbetia.skyeasy.app.helper.ApiException;
import com.obbetia.skyeasy.app.helper.LoginConfiguration;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.base.BaseActivity;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.LoginContract;
import com.obbetia.skyeasy.mvp.model.entity.ConferenceRoom;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.LoginCodeResponse;
import com.obbetia.skyeasy.response.LoginResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.RxUtils;
import com.obbetia.skyeasy.utils.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Activity-scoped, so one presenter, with its adapter and list, serves one screen's component.
 */
@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    private List<ConferenceRoom> mConferenceRooms = new ArrayList<>();
    private int validateFailCount = 0;
    /**
     * Field initialisers run before the constructor body, so this adapter already exists when the
     * constructor hands it to the view.
     */
    private DefaultAdapter mAdapter = new FreeConferenceRoomAdapter(mConferenceRooms);

    private RxErrorHandler mErrorHandler;

    /**
     * The request methods cast mRootView to BaseActivity for lifecycle binding, so the injected
     * view must be a BaseActivity or those calls throw ClassCastException.
     */
    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView, RxErrorHandler handler) {
        super(model, rootView);
        mRootView.setAdapter(mAdapter);
        this.mErrorHandler = handler;
    }

    /**
     * Asks the server to send a verification code for phone and bid. uid and AK go into the signed
     * map only if they are stored, so for a first-time user the signature covers just appkey and
     * time. The same time value is both signed and sent. If encryption throws, the stack trace is
     * printed and the request still goes out with a null ciphertext. Only a response code of "0"
     * starts the view's countdown, and other codes leave the screen unchanged.
     */
    public void requestCode(String phone, int bid) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        if (uid != null)
            signmap.put("uid", uid);
        if (AK != null)
            signmap.put("ak", AK);

        Map<String, Object> cipMap = new HashMap<String, Object>();
        cipMap.put("phone", phone);
        cipMap.put("bid", bid);
        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Work is subscribed on the io scheduler and results are observed on the main thread, and
        // bindToLifecycle ends the subscription with the activity's lifecycle.
        mModel.getLoginCode("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action0() {
            @Override
            public void call() {
            }
        }).compose(((BaseActivity) mRootView).<LoginCodeResponse>bindToLifecycle())
                .subscribe(new SampleObserver<LoginCodeResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }


                    @Override
                    public void onNext(LoginCodeResponse mLoginCodeResponse) {
                        if (mLoginCodeResponse.getCode().equals("0")) {
                            mRootView.startCountDown();
                        }
                    }
                });
    }

    /**
     * Checks the SMS code and logs in with it, sending registId as regId alongside phone, bid and
     * captcha. On code "0" with data, the new credentials replace the stored ones and any saved
     * account and password are removed, so the phone login becomes the remembered one.
     */
    public void requestValidate(String phone,
                                String captcha,
                                int bid,
                                String registId) {

        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);

        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        if (uid != null)
            signmap.put("uid", uid);
        if (AK != null)
            signmap.put("ak", AK);

        Map<String, Object> cipMap = new HashMap<String, Object>();
        cipMap.put("phone", phone);
        cipMap.put("bid", bid);
        cipMap.put("regId", registId);
        cipMap.put("captcha", captcha);
        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mModel.validateCode("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action0() {
            @Override
            public void call() {
            }
        }).compose(((BaseActivity) mRootView).bindToLifecycle())
                .subscribe(new SampleObserver<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //恢复登录界面
                        mRootView.validateFail();
                    }


                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        if (loginResponse.getCode().equals("0")) {
                            //登录获取token保存起来
                            if (loginResponse.getData() != null) {
                                // All fields go through one editor and one commit, so readers of
                                // the preferences see the old set or the new set together.
                                WEApplication.getPrefs().edit().putString("AK", loginResponse.getData().getAk())
                                        .putString("uid", loginResponse.getData().getUid())
                                        .putInt("auditStatus", loginResponse.getData().getAuditStatus())//审核状态
                                        .putInt("companyType", loginResponse.getData().getCompanyType())//公司类型
                                        .putLong("companyId", loginResponse.getData().getCompanyId())//公司id
                                        .putInt("disturbStatus", loginResponse.getData().getDisturbStatus())//免打扰
                                        .remove("account")
                                        .remove("password")
                                        .commit();

                                // Permissions use a separate commit that runs only when the list
                                // is non-null, so a null list leaves any earlier stored set in
                                // place; the list is copied into a HashSet because preferences
                                // store string sets.
                                if (loginResponse.getData().getPermissions() != null)
                                    WEApplication.getPrefs().edit().putStringSet("permissions",
                                            new HashSet<>(loginResponse.getData().getPermissions()))
                                            .commit();

                                // loginSucces needs data to be present, but the bind and
                                // validateSuccess steps below run on any code "0", even with null
                                // data.
                                mRootView.loginSucces();
                            }

                            // When bid is 5, the open id stored for the current LOGIN_TYPE is
                            // bound to this phone. Type 1 uses wxOpenId with tpType "1", type 2
                            // uses qqOpenId with tpType "2", and any other value binds nothing.
                            // The bind is asynchronous, so validateSuccess below runs before its
                            // result arrives.
                            if (bid == 5) {
                                if (LoginConfiguration.LOGIN_TYPE == 1) {
                                    thirdPartyBind(WEApplication.getPrefs().getString("wxOpenId", null), WEApplication.getRegistrationID(), "1", phone);
                                } else if (LoginConfiguration.LOGIN_TYPE == 2) {
                                    thirdPartyBind(WEApplication.getPrefs().getString("qqOpenId", null), WEApplication.getRegistrationID(), "2", phone);
                                }
                            }
                            mRootView.validateSuccess();//验证通过跳转登录主界面
                        }
                    }
                });
    }

    /**
     * Logs in with account and password. The signed map holds only appkey and time, and the
     * account, password, regId and fixed type "Android" travel inside the encrypted JSON. On code
     * "0" with data, the account is remembered while password and phone are removed, the reverse
     * of the phone-code paths. Any other response, including code "0" with null data, shows the
     * server's message.
     */
    public void requestlogin(String account,
                             String password,

                             String registId) {
        long time = System.currentTimeMillis();
        Map<String, String> map = new HashMap<>();
        map.put("appkey", "1234567890");
        map.put("time", time + "");

        Map<String, Object> cipMap = new HashMap<String, Object>();
        cipMap.put("account", account);
        cipMap.put("password", password);
        cipMap.put("regId", registId);
        cipMap.put("type", "Android");

        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mModel.getLogin("1234567890", time, SignUtil.getSign(map), ciphertext)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(((BaseActivity) mRootView).<LoginResponse>bindToLifecycle())
                .subscribe(new SampleObserver<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }


                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        if (loginResponse.getCode().equals("0")
                                && loginResponse.getData() != null) {
                            //登录获取token保存起来
                            WEApplication.getPrefs().edit().putString("AK", loginResponse.getData().getAk())
                                    .putString("uid", loginResponse.getData().getUid())
                                    .putInt("auditStatus", loginResponse.getData().getAuditStatus())//审核状态
                                    .putInt("companyType", loginResponse.getData().getCompanyType())//公司类型
                                    .putLong("companyId", loginResponse.getData().getCompanyId())//公司id
                                    .putInt("disturbStatus", loginResponse.getData().getDisturbStatus())//免打扰
                                    .putString("account", account)
                                    .remove("password")
                                    .remove("phone")
                                    .commit();
                            if (loginResponse.getData().getPermissions() != null)
                                WEApplication.getPrefs().edit().putStringSet("permissions",
                                        new HashSet<>(loginResponse.getData().getPermissions()))
                                        .commit();
                            mRootView.loginSucces();
                        } else
                            mRootView.showMessage(loginResponse.getMsg());

                    }
                });


    }

    /**
     * Refreshes the session with the stored uid and AK and returns at once if either is missing,
     * so a fresh install makes no request. No encrypted body is built; both values are signed and
     * sent as plain parameters. Success needs code "0" and the exact message string checked below.
     * Only AK and the company, audit and disturb fields are rewritten, and the stored uid is kept.
     */
    public void autoLogin() {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null)
            return;


        long time = System.currentTimeMillis();
        Map<String, String> map = new HashMap<>();
        map.put("appkey", "1234567890");
        map.put("time", time + "");
        map.put("uid", uid);
        map.put("ak", AK);

        mModel.autoLogin("1234567890", time, uid, AK, SignUtil.getSign(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(((BaseActivity) mRootView).<LoginResponse>bindToLifecycle())
                .subscribe(new SampleObserver<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }


                    @Override
                    public void onNext(LoginResponse loginResponse) {

                        if (loginResponse.getCode().equals("0")
                                && loginResponse.getMsg().equals("成功")) {
                            WEApplication.getPrefs().edit().putString("AK", loginResponse.getData().getAk())
                                    .putInt("companyType", loginResponse.getData().getCompanyType())//公司类型
                                    .putLong("companyId", loginResponse.getData().getCompanyId())//公司id
                                    .putInt("auditStatus", loginResponse.getData().getAuditStatus())//审核状态
                                    .putInt("disturbStatus", loginResponse.getData().getDisturbStatus())//免打扰
                                    .commit();

                            if (loginResponse.getData().getPermissions() != null)
                                WEApplication.getPrefs().edit().putStringSet("permissions",
                                        new HashSet<>(loginResponse.getData().getPermissions()))
                                        .commit();
                            mRootView.loginSucces();
                        }
                    }
                });
    }


    /**
     * Tries to log in with a third-party open id. For tpType "1" the stored unionid is also sent,
     * with a default when none was saved. nickname and headurl come from preferences, where
     * MainPresenter.requestUserInfo writes them after a login.
     */
    public void checkOpenId(String openId, String regId, String tpType) {


        long time = System.currentTimeMillis();
        Map<String, String> map = new HashMap<>();
        map.put("appkey", "1234567890");
        map.put("time", time + "");

        Map<String, Object> cipMap = new HashMap<String, Object>();
        cipMap.put("openId", openId);
        cipMap.put("regId", regId);
        cipMap.put("tpType", tpType);
        if (tpType.equals("1"))
            cipMap.put("unionid", WEApplication.getPrefs().getString("unionid", ""));

        cipMap.put("nickname", WEApplication.getPrefs().getString("nickname", ""));
        cipMap.put("headurl", WEApplication.getPrefs().getString("headurl", ""));

        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mModel.thirdPartyLogin("1234567890", time, SignUtil.getSign(map), ciphertext).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SampleObserver<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // When the server reports code "40121" through an ApiException, the user
                        // is sent to PhoneLoginActivity with mode 2. The isEmpty check keeps a
                        // null code from reaching equals, and the view is cast to WEActivity to
                        // serve as the Intent's context, so it must be one.
                        if (e instanceof ApiException && !TextUtils.isEmpty(((ApiException) e).getCode()) && ((ApiException) e).getCode().equals("40121")) {
                            Intent intent = new Intent((WEActivity) mRootView,PhoneLoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("mode",2);
                            mRootView.mStartActivity(intent);
                        }
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        // Unlike the other success paths here, this one shows the login-success
                        // string before calling loginSucces.
                        if (loginResponse.getCode().equals("0") && loginResponse.getData() != null) {
                            WEApplication.getPrefs().edit().putString("AK", loginResponse.getData().getAk())
                                    .putString("uid", loginResponse.getData().getUid())
                                    .putInt("auditStatus", loginResponse.getData().getAuditStatus())//审核状态
                                    .putInt("companyType", loginResponse.getData().getCompanyType())//公司类型
                                    .putLong("companyId", loginResponse.getData().getCompanyId())//公司id
                                    .putInt("disturbStatus", loginResponse.getData().getDisturbStatus())//免打扰
                                    .commit();
                            if (loginResponse.getData().getPermissions() != null)
                                WEApplication.getPrefs().edit().putStringSet("permissions",
                                        new HashSet<>(loginResponse.getData().getPermissions()))
                                        .commit();
                            mRootView.showMessage(WEApplication.getContext().getString(R.string.login_success));
                            mRootView.loginSucces();
                        }
                    }
                });
    }

    /**
     * Binds an open id to a phone number and is called only from requestValidate after a code
     * check with bid 5. Only map is passed to getSign. On success it stores phone and clears
     * account and password, like the phone-code path. It also sets WEApplication.isLogin, which no
     * other login path in this presenter does.
     */
    private void thirdPartyBind(String openId, String regId, String tpType, String phone) {
        long time = System.currentTimeMillis();
        Map<String, String> map = new HashMap<>();
        map.put("appkey", "1234567890");
        map.put("time", time + "");
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");

        Map<String, Object> cipMap = new HashMap<String, Object>();
        cipMap.put("openId", openId);
        cipMap.put("regId", regId);
        cipMap.put("tpType", tpType);
        if (tpType.equals("1"))
            cipMap.put("unionid", WEApplication.getPrefs().getString("unionid", ""));
        cipMap.put("phone", phone);

        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mModel.thirdPartyBind("1234567890", time, SignUtil.getSign(map), ciphertext).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SampleObserver<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        if (loginResponse.getCode().equals("0") && loginResponse.getData() != null) {
                            WEApplication.getPrefs().edit().putString("AK", loginResponse.getData().getAk())
                                    .putString("uid", loginResponse.getData().getUid())
                                    .putInt("auditStatus", loginResponse.getData().getAuditStatus())//审核状态
                                    .putInt("companyType", loginResponse.getData().getCompanyType())//公司类型
                                    .putLong("companyId", loginResponse.getData().getCompanyId())//公司id
                                    .putInt("disturbStatus", loginResponse.getData().getDisturbStatus())//免打扰
                                    .putString("phone", phone)
                                    .remove("account")
                                    .remove("password")
                                    .commit();
                            if (loginResponse.getData().getPermissions() != null)
                                WEApplication.getPrefs().edit().putStringSet("permissions",
                                        new HashSet<>(loginResponse.getData().getPermissions()))
                                        .commit();
                            WEApplication.isLogin = true;
                            mRootView.loginSucces();
                        }

                    }
                });
    }


    /**
     * Sends a logout for the given uid and AK. The signed map is filled only when both are
     * non-null; otherwise it stays empty and the request is still made. Threading comes from
     * RxUtils.commonObserverable, errors are only logged, and stored preferences are left
     * untouched here.
     */
    public void logout(String uid, String AK) {
        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        if (uid != null && AK != null) {
            signmap.put("appkey", "1234567890");
            signmap.put("time", time + "");
            signmap.put("uid", uid);
            signmap.put("ak", AK);
        }
        mModel.logout("1234567890", time, uid, AK, SignUtil.getSign(signmap))
                .compose(RxUtils.commonObserverable(mRootView))
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError() called with: e = [" + e + "]");
                    }

                    @Override
                    public void onNext(Object o) {
                        // The subscriber is typed Object, so the response is cast to BaseResponse
                        // and any other type would throw ClassCastException.
                        BaseResponse response = (BaseResponse) o;
                        if (response.getCode().equals("0")) {
                        }
                    }
                });
    }
}
