/*
 * Collects an 11-character phone number and routes it to one of two server flows chosen by the
 * "mode" intent extra. In mode 2, thirdPartyBind binds the number using the wxOpenId or qqOpenId
 * preference, picked by LoginConfiguration.LOGIN_TYPE. On success it saves the returned
 * credentials and replaces this screen with MainActivity. In any other mode, checkPhone asks the
 * server whether the number is registered, and an unregistered number goes on to requestCode and
 * then ValidateCodeActivity. Every request builds a signature map from appkey and time (plus
 * uid/ak where used), AES-encrypts a JSON body, and handles the result on the main thread.
 * lastPhoneNum carries state from a successful requestCode into later checkPhone calls.
 */
package com.obbetia.skyeasy.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.skyeasy.MainActivity;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.helper.ApiException;
import com.obbetia.skyeasy.app.helper.LoginConfiguration;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.service.LoginService;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.LoginCodeResponse;
import com.obbetia.skyeasy.response.LoginResponse;
import com.obbetia.skyeasy.response.StatusResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.CountDownTimerUtils;
import com.obbetia.skyeasy.utils.SignUtil;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.json.JSONObject;

import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class RegisterActivity extends WEActivity {
    private LoginService mCommonService;
    @BindView(R.id.btn_next)
    TextView reqCode;
    @BindView(R.id.phoneNum)
    EditText phoneNum;
    private CountDownTimerUtils mCountDownTimerUtils;
    private WEApplication mApplication;
    /**
     * Phone number for which the last code request succeeded and moved on to ValidateCodeActivity.
     * checkPhone compares against it so it does not ask for a second code for the same number.
     */
    private String lastPhoneNum;
    /**
     * Read from the intent in initData and 0 when the extra is absent. Only the value 2 changes
     * behavior in this class.
     */
    private int mode;
    @BindView(R.id.toolbar_title)
    TextView title;
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_register_page, null, false);
    }

    @Override
    protected void initData() {
        // A caller that omits "mode" gets 0, which takes the checkPhone flow in reqCode.
        mode = getIntent().getIntExtra("mode", 0);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }
    private void setupViews() {
        // Only mode 2 replaces the toolbar title. Every other mode keeps whatever title the layout
        // defines.
        if(mode == 2){
            title.setText(R.string.binding_phone);
        }
    }
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The appComponent argument is not used. The login service comes from the application's
        // own component instead.
        mApplication = (WEApplication) getApplicationContext();
        mCommonService = mApplication.getAppComponent().serviceManager().getmLoginService();
    }

    @OnClick(R.id.btn_next)
    public void reqCode(){
        // An empty field and any length other than 11 give the same toast. For example,
        // "1380013800" (10 characters) is rejected. Length counts characters, not digits, so any
        // 11 characters pass.
        if (TextUtils.isEmpty(phoneNum.getText())) {
            ToastUtil.show(R.string.please_edit_right_phone);
            return;
        }else if(phoneNum.getText().toString().length() != 11){
            ToastUtil.show(R.string.please_edit_right_phone);
            return;
        }
        // In mode 2, LOGIN_TYPE 1 sends the wxOpenId preference with tpType "1", and LOGIN_TYPE 2
        // sends qqOpenId with "2". Any other LOGIN_TYPE makes the click do nothing. The open id is
        // null if that preference was never stored.
        if(mode == 2){
            if (LoginConfiguration.LOGIN_TYPE == 1) {
                thirdPartyBind(WEApplication.getPrefs().getString("wxOpenId", null), mApplication.getRegistrationID(this), "1", phoneNum.getText().toString());
            } else if (LoginConfiguration.LOGIN_TYPE == 2) {
                thirdPartyBind(WEApplication.getPrefs().getString("qqOpenId", null), mApplication.getRegistrationID(this), "2", phoneNum.getText().toString());
            }
        }else{
            // Outside mode 2, the number is first checked for existing registration. A code is
            // only requested from inside checkPhone's result.
            checkPhone(phoneNum.getText().toString());
        }
    }
    /**
     * Requests a code for the phone with bid 1. Only a "0" response with a non-null message
     * records lastPhoneNum and opens ValidateCodeActivity with the number.
     */
    public void requestCode(final String phone){
        String uid = null;
        String AK = null;
        uid = WEApplication.getPrefs().getString("uid", null);
        AK = WEApplication.getPrefs().getString("AK", null);

        long time = System.currentTimeMillis();

        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        // uid and ak join the signature only when stored. The same possibly-null values are still
        // passed as request arguments, so what is signed and what is sent can differ in which keys
        // exist.
        if (uid != null)
            signmap.put("uid", uid);
        if (AK != null)
            signmap.put("ak", AK);

        Map<String,Object> cipMap = new HashMap<>();
        cipMap.put("phone", phone);
        cipMap.put("bid", 1);

        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        // If encryption throws, the trace is printed and ciphertext is still null when handed to
        // the service call below.
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // bindToLifecycle ends the subscription at the lifecycle event opposite the one in effect
        // when subscribing, so a reply that arrives after the screen is gone is dropped.
        mCommonService.getResetCode("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //指定主线程
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .compose(this.bindToLifecycle())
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
                    public void onNext(LoginCodeResponse baseResponse) {
                        // Any code other than "0" ends handling here without a message from this
                        // method, and lastPhoneNum is left unchanged.
                        if (!baseResponse.getCode().equals("0")) {
                            return;
                        }
                        if(baseResponse.getMsg() != null) {
                            showMessage(baseResponse.getMsg());
                            // Recorded before navigating, so returning to this screen and
                            // submitting the same number skips a second code request in
                            // checkPhone.
                            lastPhoneNum = phone;
                            Intent intent = new Intent(RegisterActivity.this, ValidateCodeActivity.class);
                            intent.putExtra("phone", phone);
                            startActivity(intent);
                        }

                    }
                });
    }

    /**
     * Validates a captcha for the phone with bid 2 and, on a "0" response with a message, opens
     * ResetPasswordActivity. Without both a stored uid and AK it returns at once and sends
     * nothing.
     */
    public void requestValidate(final String phone, String captcha){

        String uid = null;
        String AK = null;
        uid = WEApplication.getPrefs().getString("uid", null);
        AK = WEApplication.getPrefs().getString("AK", null);
        if(uid == null || AK == null){
            return;
        }
        long time = System.currentTimeMillis();

        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        Map<String,Object> cipMap = new HashMap<>();
        cipMap.put("phone", phone);
        cipMap.put("bid", 2);
        cipMap.put("captcha", captcha);

        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCommonService.validateCode("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //指定主线程
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .compose(this.bindToLifecycle())
                .subscribe(new SampleObserver< BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (!baseResponse.getCode().equals("0")) {
                            return;
                        }
                        if(baseResponse.getMsg() != null){
                            Intent intent = new Intent(RegisterActivity.this, ResetPasswordActivity.class);
                            intent.putExtra("phone", phone);
                            startActivity(intent);

                        }
                    }
                });
    }

    /**
     * Asks the server whether the phone is already registered. The body holds only the phone
     * number. uid and ak are signed and sent only when stored.
     */
    public void checkPhone(final String phone){
        String uid = null;
        String AK = null;
        uid = WEApplication.getPrefs().getString("uid", null);
        AK = WEApplication.getPrefs().getString("AK", null);
        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        if (uid != null)
            signmap.put("uid", uid);
        if (AK != null)
            signmap.put("ak", AK);
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");

        Map<String,Object> cipMap = new HashMap<>();
        cipMap.put("phone", phone);

        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCommonService.checkPhone("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //指定主线程
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .compose(this.<StatusResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SampleObserver<StatusResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(StatusResponse statusResponse) {
                        if (!statusResponse.getCode().equals("0")) {
                            return;
                        }
                        // A response without data is ignored. Status values other than "yes" and
                        // "no" also fall through with no action.
                        if(statusResponse.getData() != null){
                            if(statusResponse.getData().getStatus().equals("yes")){
                                showMessage(getText(R.string.phone_already_register).toString());
                            }else if(statusResponse.getData().getStatus().equals("no")){
                                // Example: if a code was already requested for "13800138000",
                                // checking "13800138000" again opens ValidateCodeActivity
                                // directly, while "13900139000" triggers requestCode.
                                if(lastPhoneNum != null && lastPhoneNum.equals(phone)){
                                    Intent intent = new Intent(RegisterActivity.this, ValidateCodeActivity.class);
                                    intent.putExtra("phone", phone);
                                    startActivity(intent);
                                }else
                                    requestCode(phone);
                            }
                        }
                    }
                });
    }

    /**
     * Binds the phone to the third-party identity. The encrypted body carries openId, regId,
     * tpType, the phone and, for tpType "1", a unionid. A "0" response with data stores the
     * session and opens MainActivity. An ApiException with code "40101" opens dialog() instead.
     */
    private void thirdPartyBind(String openId, String regId, final String tpType, final String phone){
        long time = System.currentTimeMillis();
        Map<String, String> map = new HashMap<>();
        map.put("appkey", "1234567890");
        map.put("time", time + "");

        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");

        Map<String,Object> cipMap = new HashMap<>();
        cipMap.put("openId", openId);
        cipMap.put("regId", regId);
        cipMap.put("tpType",tpType);
        if(tpType.equals("1")){
            // The unionid falls back to an empty string when the preference is missing.
            cipMap.put("unionid", WEApplication.getPrefs().getString("unionid",""));
        }

        cipMap.put("phone",phone);

        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The signature comes from map, which holds only appkey and time. No uid or AK is sent on
        // this call.
        mCommonService.thirdPartyBind2("1234567890", time, SignUtil.getSign(map), ciphertext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<LoginResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SampleObserver<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // All errors go through SampleObserver's handling first. Only an
                        // ApiException carrying code "40101" additionally opens the confirmation
                        // dialog.
                        if(e instanceof ApiException && !TextUtils.isEmpty(((ApiException)e).getCode()) && ((ApiException)e).getCode().equals("40101")){
                            dialog();
                        }
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        if (!loginResponse.getCode().equals("0")) {
                            return;
                        }

                        if(loginResponse.getData() != null){
                            // commit() writes synchronously, so AK, uid and the three status ints
                            // are persisted before MainActivity starts.
                            WEApplication.getPrefs().edit().putString("AK",loginResponse.getData().getAk()).putString("uid",loginResponse.getData().getUid())
                                    .putInt("auditStatus", loginResponse.getData().getAuditStatus()).putInt("companyType", loginResponse.getData().getCompanyType())
                                    .putInt("disturbStatus", loginResponse.getData().getDisturbStatus()).commit();
                            // The permissions set is written only when the response includes one.
                            // Otherwise any previously stored set stays in preferences.
                            if(loginResponse.getData().getPermissions() != null)
                                WEApplication.getPrefs().edit().putStringSet("permissions", new HashSet<>(loginResponse.getData().getPermissions())).commit();

                            Intent intent = new Intent(RegisterActivity.this, MainActivity.class);

                            WEApplication.isLogin = true;

                            startActivity(intent);

                            // finish() removes this screen, so Back from MainActivity does not
                            // return to the binding form.
                            finish();

                        }

                    }
                });
    }
    /**
     * Shown after a "40101" bind error. Confirm re-validates the field the same way reqCode does,
     * then runs checkPhone, switching to the registration-code flow. Cancel just closes the
     * dialog.
     */
    protected void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.phone_register_now);

        builder.setTitle(R.string.hint);

        builder.setPositiveButton(R.string.confirm,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // An invalid number shows the toast and returns before checkPhone, so no
                        // request is made for it.
                        if (TextUtils.isEmpty(phoneNum.getText())) {
                            ToastUtil.show(R.string.please_edit_right_phone);
                            return;
                        } else if (phoneNum.getText().toString().length() != 11) {
                            ToastUtil.show(R.string.please_edit_right_phone);
                            return;
                        } else {
                            checkPhone(phoneNum.getText().toString());
                            dialog.dismiss();
                        }
                    }
                });

        builder.setNegativeButton(getString(R.string.cancel),
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the given text as a toast through ToastUtil. Used for server messages and the
     * already-registered notice.
     */
    public void showMessage(String message) {
        ToastUtil.show(message);
    }
}
