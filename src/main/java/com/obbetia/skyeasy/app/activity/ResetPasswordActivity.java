/*
 * Sets a password for a phone number in one of two modes read from the launching intent. With mode
 * "newset" it shows a name field, registers a new account, logs in with the same credentials and
 * opens MainActivity; otherwise it resets the password of the "phone" extra and returns to
 * LoginActivity. next() validates the input and picks the path. Each request packs its private
 * fields into JSON, AES-encrypts them, signs the plain parameters with SignUtil and observes the
 * reply on the main thread, bound to the activity lifecycle. The requests read the stored "uid"
 * and "AK" preferences, and a successful login writes them.
 */
package com.obbetia.skyeasy.app.activity;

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
import com.obbetia.skyeasy.app.helper.LoginConfiguration;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.service.LoginService;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.LoginResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.SignUtil;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ResetPasswordActivity extends WEActivity {
    @BindView(R.id.password_0)
    EditText password_0;
    @BindView(R.id.password_1)
    EditText password_1;
    /**
     * Target phone number, taken from the "phone" intent extra; when it is null in reset mode,
     * next() does nothing after validation passes.
     */
    private String phone;
    private LoginService mCommonService;
    private WEApplication mApplication;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    /**
     * "newset" switches the screen to registration; any other value, or none, means a password
     * reset.
     */
    private String mode;

    @BindView(R.id.name)
    EditText name;
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_reset_password_page, null, false);
    }

    @Override
    protected void initData() {
        phone= getIntent().getStringExtra("phone");
    }



    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        mApplication=(WEApplication)getApplicationContext();
        // The service for all three requests comes from the application's component, not from the
        // appComponent argument.
        mCommonService= mApplication.getAppComponent().serviceManager().getmLoginService();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews reads the bound toolbar_title and name views, so it must run after
        // super.onCreate has set up the views.
        initViews();
    }

    private void initViews(){
        mode= getIntent().getStringExtra("mode");
        if (mode != null && mode.equals("newset")) {
            toolbar_title.setText(R.string.set_password);
            name.setVisibility(View.VISIBLE);
        }
    }
    @SuppressWarnings("unused")
    @OnClick(R.id.btn_next)
    public void next() {
        // Checks run in a fixed order and stop at the first failure with one toast: empty
        // password, length outside 6 to 20 characters inclusive (5 and 21 are rejected), empty
        // confirmation, then mismatch.
        if (TextUtils.isEmpty(password_0.getText())) {
            ToastUtil.show(getString(R.string.please_edit_password));
        } else if(password_0.getText().toString().length()<6 || password_0.getText().toString().length()>20) {
          ToastUtil.show(R.string.wrong_password_length);
        }
        else if(TextUtils.isEmpty(password_1.getText())){
            ToastUtil.show(R.string.please_confirm_password);
        }
        else if(!password_0.getText().toString().equals(password_1.getText().toString())){
            ToastUtil.show(R.string.password_not_match);
        }
        else {
            if (mode != null && mode.equals("newset")) {
                // The name is required only in "newset" mode, and only after every password check
                // has passed.
                if (TextUtils.isEmpty(name.getText())) {
                    ToastUtil.show(getString(R.string.please_edit_name));
                }else {
                    // LOGIN_TYPE picks the third-party binding: 1 sends the stored "wxOpenId" with
                    // tpType "1", 2 sends "qqOpenId" with "2", and any other value registers with
                    // neither.
                    if (LoginConfiguration.LOGIN_TYPE == 1) {
                        register(name.getText().toString(), phone, password_0.getText().toString(), WEApplication.getPrefs().getString("wxOpenId", null), mApplication.getRegistrationID(this), "1");
                    } else if (LoginConfiguration.LOGIN_TYPE == 2) {
                        register(name.getText().toString(), phone, password_0.getText().toString(), WEApplication.getPrefs().getString("qqOpenId", null), mApplication.getRegistrationID(this), "2");
                    } else {
                        register(name.getText().toString(), phone, password_0.getText().toString(), null, mApplication.getRegistrationID(this), null);
                    }
                }
            } else if(phone!=null){
                resetPassword(phone, password_0.getText().toString());
            }
        }
    }

    /**
     * Sends the phone number and new password as an encrypted payload; on success it shows a
     * toast, opens LoginActivity and finishes this screen.
     */
    public void resetPassword(String phone, String password) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);

        long time = System.currentTimeMillis();
        // The signature covers appkey and the current time, plus uid and ak only when they are
        // stored in preferences; the same values also go out as plain request parameters.
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", "" + time);
        if (uid != null)
            signmap.put("uid", uid);
        if (AK != null)
            signmap.put("ak", AK);

        // The phone number and password travel only inside the AES-encrypted JSON, not as plain
        // parameters.
        Map<String, Object> cipMap = new HashMap<>();
        cipMap.put("phone", phone);
        cipMap.put("password", password);
        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request subscribes on the io scheduler because in RxJava the subscribeOn nearest the
        // source wins. The later mainThread subscribeOn only decides where doOnSubscribe runs, and
        // observeOn delivers results to the main thread for the toasts and navigation.
        mCommonService.resetPassword("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {

            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {

                    }
                }).compose(bindToLifecycle())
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
                        // Success needs both code "0" and a non-null message; any other response
                        // is ignored without feedback.
                        if(baseResponse.getCode().equals("0") && baseResponse.getMsg()!=null){
                          ToastUtil.show(R.string.change_success);
                            Intent intent=new Intent(ResetPasswordActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }

    /**
     * Registers a new account. realName, phone, password and regId are always in the payload,
     * while openId and tpType are added only when non-null. On success it logs straight in with
     * the same phone number and password.
     */
    public void register(String realName, String phone, String password, String openId, String regId, String tpType) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);

        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", "" + time);
        if (uid != null)
            signmap.put("uid", uid);
        if (AK != null)
            signmap.put("ak", AK);

        Map<String, Object> cipMap = new HashMap<>();

        cipMap.put("realName", realName);
        cipMap.put("phone", phone);
        cipMap.put("password", password);
        if (openId != null)
            cipMap.put("openId", openId);
        cipMap.put("regId", regId);
        if (tpType != null)
            cipMap.put("tpType", tpType);

        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCommonService.register("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {

            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {

                    }
                }).compose(bindToLifecycle())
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
                        if(baseResponse.getCode().equals("0") && baseResponse.getMsg()!=null){
                            ToastUtil.show(getString(R.string.register_success));
                            // Chains into requestlogin with the phone number and password just
                            // registered, so the user reaches MainActivity without a separate
                            // login step.
                            requestlogin(phone, password, mWeApplication.getRegistrationID(ResetPasswordActivity.this));
                        }
                    }
                });
    }


    /**
     * Logs in with the given account and password. Unlike the other two requests, its signature
     * covers only appkey and time, and its payload adds a fixed "type" of "Android".
     */
    public void requestlogin(String account,String password,String registId){
        long time =System.currentTimeMillis();
        Map<String,String> map=new HashMap<>();
        map.put("appkey","1234567890");
        map.put("time",""+time);
        Map<String, Object> cipMap = new HashMap<>();
        cipMap.put("account",account);
        cipMap.put("password",password);
        cipMap.put("regId",registId);
        cipMap.put("type","Android");
        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCommonService.getLogin("1234567890",time, SignUtil.getSign(map),ciphertext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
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
                        // Session values are committed before MainActivity starts, and the AK and
                        // uid saved here are what later requests read from preferences.
                        // Permissions are stored only when present, copied into a new HashSet.
                        if(loginResponse.getCode().equals("0")&&loginResponse.getData()!=null){
                            WEApplication.getPrefs().edit()
                                    .putString("AK",loginResponse.getData().getAk())
                                    .putString("uid",loginResponse.getData().getUid())
                                    .putInt("auditStatus",loginResponse.getData().getAuditStatus())
                                    .putInt("companyType",loginResponse.getData().getCompanyType())
                                    .putInt("disturbStatus",loginResponse.getData().getDisturbStatus()).commit();
                            if (loginResponse.getData().getPermissions() != null) {
                                WEApplication.getPrefs().edit().putStringSet("permissions", new HashSet<String>(loginResponse.getData().getPermissions())).commit();
                            }
                            Intent intent=new Intent(ResetPasswordActivity.this, MainActivity.class);
                            WEApplication.isLogin=true;
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything leaves this screen with an empty options menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
