/*
 * Resets a password in three server steps: request a code for the account, check that code, then
 * send the new password. reqCode validates the account and calls requestCode, whose success starts
 * a 60-second countdown on the request button. The account must be an email address when the
 * device language is not Chinese, and an 11-character phone number otherwise. next validates the
 * account, the code and both password fields, stores the password in mNewPassword and calls
 * requestValidate. Only a successful validation calls resetPassword, whose success opens
 * LoginActivity and finishes. The three reset requests sign a map of app key, time and any stored
 * uid and AK, and send their fields as AES-encrypted JSON.
 */
package com.obbetia.skyeasy.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.skyeasy.MainActivity;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.app.widget.EditTextDrawableClick;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.service.LoginService;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.LoginCodeResponse;
import com.obbetia.skyeasy.response.LoginResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.CommonUtil;
import com.obbetia.skyeasy.utils.CountDownTimerUtils;
import com.obbetia.skyeasy.utils.RegularUtil;
import com.obbetia.skyeasy.utils.SignUtil;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class NewPasswordActivity extends WEActivity {
    /**
     * Set in setupActivityComponent. Every request method calls through it, so it must be assigned
     * before any of them runs.
     */
    private LoginService mCommonService;

    private WEApplication mApplication;
    @BindView(R.id.loginName)
    EditTextDrawableClick loginName;
    @BindView(R.id.validate_code)
    EditText validateCode;

    @BindView(R.id.password_0)
    EditText password_0;
    @BindView(R.id.password_1)
    EditText password_1;

    @BindView(R.id.req_code)
    Button reqCode;
    /**
     * Created in initData over the request button, started after a code is sent, and cancelled in
     * onDestroy.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Holds the password that passed the checks in next until requestValidate succeeds and passes
     * it to resetPassword; it is null before that.
     */
    private String mNewPassword;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_new_password_page,null,false);
    }

    @Override
    protected void initData() {
        // Runs 60000 ms in 1000 ms steps with the resend label; reqCode is passed for both view
        // arguments.
        mCountDownTimerUtils = new CountDownTimerUtils(reqCode, reqCode, 60000, 1000,getString(R.string.resent));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Reads the login service from the application's own component rather than from the
        // appComponent argument.
        mApplication = (WEApplication)getApplicationContext();
        mCommonService = mApplication.getAppComponent().serviceManager().getmLoginService();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
    private void initViews() {
        // Non-Chinese locales take an email address with an email keyboard, while Chinese takes a
        // phone number with the phone keypad. reqCode and next apply the matching check.
        if (!CommonUtil.isChinaLanguage(this)){
            loginName.setHint(R.string.login_email_num_hint);
            loginName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }else {
            loginName.setHint(R.string.please_edit_phone_number);
            loginName.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        // Moves the cursor after any text already in the field.
        if (!TextUtils.isEmpty(loginName.getText())){
            loginName.setSelection(loginName.getText().toString().length());
        }

        // Tapping the right-hand drawable clears the account field.
        loginName.setDrawableRightListener(new EditTextDrawableClick.DrawableRightListener() {
            @Override
            public void onDrawableRightClick(View view) {
                loginName.setText("");
            }
        });

    }

    @OnClick(R.id.req_code)
    public void reqCode(){
        // Both branches reject an empty field first. The phone branch checks only that the length
        // is 11, not the characters.
        if (!CommonUtil.isChinaLanguage(this)){
            if (TextUtils.isEmpty(loginName.getText())){
                ToastUtil.show(getString(R.string.email_empty));
                return;
            }else if (!RegularUtil.isEmail(loginName.getText().toString())){
                ToastUtil.show(getString(R.string.info_email_error));
                return;
            }
        }else {
            if (TextUtils.isEmpty(loginName.getText())) {
                ToastUtil.show(getString(R.string.phone_name_empty));
                return;
            } else if (loginName.getText().toString().length() != 11) {
                ToastUtil.show(getString(R.string.please_edit_right_phone));
                return;
            }
        }
        requestCode(loginName.getText().toString());
    }

    @OnClick(R.id.next)
    public void next(){
        // The empty check shows the phone message in both locales. The format checks after it
        // follow the same locale split as reqCode.
        if (TextUtils.isEmpty(loginName.getText())) {
            ToastUtil.show(getString(R.string.phone_name_empty));
        } else {
            if (!CommonUtil.isChinaLanguage(this)){
                if (!RegularUtil.isEmail(loginName.getText().toString())){
                    ToastUtil.show(getString(R.string.info_email_error));
                    return;
                }
            }else {
                if (loginName.getText().toString().length() != 11) {
                    ToastUtil.show(getString(R.string.please_edit_right_phone));
                    return;
                }
            }
            if (TextUtils.isEmpty(validateCode.getText())) {
                ToastUtil.show(getString(R.string.please_edit_identifying_code));
            } else {
                if (TextUtils.isEmpty(password_0.getText())) {
                    ToastUtil.show(getString(R.string.please_edit_password));
                } else if (password_0.getText().toString().length() < 6 || password_0.getText().toString().length() > 20) {
                    ToastUtil.show(getString(R.string.wrong_password_length));
                } else {
                    if (TextUtils.isEmpty(password_1.getText())) {
                        ToastUtil.show(getString(R.string.please_confirm_password));
                    } else if (!password_1.getText().toString().equals(password_0.getText().toString())) {
                        ToastUtil.show(getString(R.string.password_not_match));
                    } else {
                        // Only the account and the code are sent here. The checked password is
                        // kept and submitted once validation succeeds.
                        mNewPassword = password_0.getText().toString();
                        requestValidate(loginName.getText().toString(),validateCode.getText().toString());
                    }
                }
            }
        }
    }



    /**
     * Sends the account and the new password. On code "0" with a non-null message it shows the
     * success toast, opens LoginActivity and finishes. Other codes do nothing here, and errors go
     * to SampleObserver's own onError.
     */
    public void resetPassword(final String phone,String password ){
        String uid = WEApplication.getPrefs().getString("uid",null);
        String AK = WEApplication.getPrefs().getString("AK",null);
        long time = System.currentTimeMillis();
        // uid and ak join the signed map only when prefs hold them; otherwise only appkey and time
        // are signed.
        Map<String,String> signmap = new HashMap<>();
        signmap.put("appkey","1234567890");
        signmap.put("time",time+"");
        if (uid!=null)
            signmap.put("uid",uid);
        if (AK!=null)
            signmap.put("ak",AK);
        Map<String,Object> cipMap = new HashMap<>();
        cipMap.put("phone",phone);
        cipMap.put("password",password);
        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        // If encryption throws, the stack trace is printed and ciphertext stays null for the call
        // below.
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The uid and AK arguments are null when prefs lack them. The first subscribeOn runs the
        // request on the io scheduler, results arrive on the main thread, and bindToLifecycle ties
        // the subscription to this activity's lifecycle.
        mCommonService.resetPassword("1234567890",time,uid,AK,SignUtil.getSign(signmap),ciphertext)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                            }
                        }
                )
                .compose(this.<BaseResponse>bindToLifecycle())
                .subscribe(new SampleObserver<BaseResponse>() {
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
                        if (baseResponse.getCode().equals("0") && baseResponse.getMsg()!= null){
                            ToastUtil.show(R.string.change_success);
                            Intent intent = new Intent(NewPasswordActivity.this,LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }

    /**
     * Sends the account with bid 2 in the encrypted body. requestValidate sends the same bid
     * together with the captcha.
     */
    public void requestCode(String phone){
        String uid = WEApplication.getPrefs().getString("uid",null);
        String AK = WEApplication.getPrefs().getString("AK",null);
        long time = System.currentTimeMillis();
        Map<String,String> signmap = new HashMap<>();
        signmap.put("appkey","1234567890");
        signmap.put("time",time+"");
        if (uid!=null)
            signmap.put("uid",uid);
        if (AK!=null)
            signmap.put("ak",AK);
        Map<String,Object> cipMap = new HashMap<>();
        cipMap.put("phone",phone);
        cipMap.put("bid",2);
        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mCommonService.getResetCode("1234567890",time,uid,AK,SignUtil.getSign(signmap),ciphertext)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                            }
                        }
                )
                .compose(this.<LoginCodeResponse>bindToLifecycle())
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
                        // The countdown starts only on code "0"; any other code leaves it idle.
                        if (baseResponse.getCode().equals("0")){
                            if (mCountDownTimerUtils!=null)
                                mCountDownTimerUtils.start();
                        }
                    }
                });
    }

    /**
     * phone is final so that onNext can pass it on to resetPassword once the captcha is accepted.
     */
    public void requestValidate(final String phone, String captcha){
        String uid = WEApplication.getPrefs().getString("uid",null);
        String AK = WEApplication.getPrefs().getString("AK",null);
        long time = System.currentTimeMillis();
        Map<String,String> signmap = new HashMap<>();
        signmap.put("appkey","1234567890");
        signmap.put("time",time+"");
        if (uid!=null)
            signmap.put("uid",uid);
        if (AK!=null)
            signmap.put("ak",AK);
        Map<String,Object> cipMap = new HashMap<>();
        cipMap.put("phone",phone);
        cipMap.put("bid",2);
        cipMap.put("captcha",captcha);
        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mCommonService.validateCode("1234567890",time,uid,AK,SignUtil.getSign(signmap),ciphertext)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                            }
                        }
                )
                .compose(this.<BaseResponse>bindToLifecycle())
                .subscribe(new SampleObserver<BaseResponse>() {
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
                        if (baseResponse.getCode().equals("0") && baseResponse.getMsg()!= null){
                            // Moves on to the third step with the password saved by next.
                            resetPassword(phone,mNewPassword);
                        }
                    }
                });
    }


    /**
     * Logs in with the account, password and registration id, typed as Android. Its signature
     * covers only appkey and time, and no uid or AK is sent.
     */
    public void requestlogin(final String account, String password, String registId ){
        long time = System.currentTimeMillis();
        Map<String,String> map = new HashMap<>();
        map.put("appkey","1234567890");
        map.put("time",time+"");
        Map<String,Object> cipMap = new HashMap<>();
        cipMap.put("account",account);
        cipMap.put("password",password);
        cipMap.put("regId", registId);
        cipMap.put("type","Android");
        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mCommonService.getLogin("1234567890",time,SignUtil.getSign(map),ciphertext).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<LoginResponse>bindToLifecycle())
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
                        // On code "0" with data, stores the session values and commits them
                        // synchronously before the next activity starts.
                        if (loginResponse.getCode().equals("0")&& loginResponse.getData()!=null){
                            WEApplication.getPrefs().edit().putString("AK",loginResponse.getData().getAk())
                                .putString("uid",loginResponse.getData().getUid())
                                .putInt("auditStatus",loginResponse.getData().getAuditStatus())
                                .putInt("companyType",loginResponse.getData().getCompanyType())
                                .putInt("disturbStatus",loginResponse.getData().getDisturbStatus())
                                .commit();
                            // Permissions are written as a string set only when the response has
                            // them; otherwise any set saved earlier stays in prefs.
                            if (loginResponse.getData().getPermissions() != null){
                                WEApplication.getPrefs().edit().putStringSet("permissions",new HashSet<String>(loginResponse.getData().getPermissions()))
                                        .commit();
                            }

                            Intent intent = new Intent(NewPasswordActivity.this,MainActivity.class);
                            // The login flag is set before MainActivity starts.
                            WEApplication.isLogin = true;
                            startActivity(intent);
                            finish();
                        }

                    }
                });

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown before the activity is destroyed.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
