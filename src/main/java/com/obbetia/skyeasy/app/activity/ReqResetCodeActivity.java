/*
 * Lets a user request a verification code for an 11-character phone number and then submit the
 * received code. requestCode sends the number with bid 2 and, on a "0" response, starts the
 * countdown on the request button. next validates both fields and calls requestValidate, which
 * sends the number and captcha with bid 2. A "0" response with a message opens
 * ResetPasswordActivity. The countdown object is created in onCreate and canceled in onDestroy.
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

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.service.LoginService;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.LoginCodeResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.CountDownTimerUtils;
import com.obbetia.skyeasy.utils.SignUtil;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ReqResetCodeActivity extends WEActivity {
    private LoginService mCommonService;
    @BindView(R.id.req_code)
    TextView reqCode;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.phoneNum)
    EditText phoneNum;
    /**
     * Built in setupViews and started only after a successful code request. It stays null until
     * then and is canceled when the activity is destroyed.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    private WEApplication mApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }
    private void setupViews() {
        // The request button is passed as both view arguments, with 60000 and 1000 as the timing
        // values and null as the last argument.
        mCountDownTimerUtils = new CountDownTimerUtils(reqCode, reqCode,
                60000L, 1000L, null);
    }
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_req_code_page, null, false);
    }

    @Override
    protected void initData() {

    }

    /**
     * The supplied component is ignored. The login service is taken from the application's
     * component.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        mApplication = (WEApplication) getApplicationContext();
        mCommonService = mApplication.getAppComponent().serviceManager().getmLoginService();
    }

    @OnClick(R.id.req_code)
    public void reqCode(){
        // Both an empty field and a length other than 11 show the same toast. For example, a
        // 12-character entry is rejected before any request.
        if (TextUtils.isEmpty(phoneNum.getText())) {
            ToastUtil.show(R.string.please_edit_right_phone);
            return;
        }else if(phoneNum.getText().toString().length() != 11){
            ToastUtil.show(R.string.please_edit_right_phone);
            return;
        }

        requestCode(phoneNum.getText().toString());
    }

    @OnClick(R.id.btn_next)
    public void next(){
        // The phone check runs before the code check, so an invalid number is reported even when
        // the code field is also empty.
        if (TextUtils.isEmpty(phoneNum.getText())) {
            ToastUtil.show(R.string.please_edit_right_phone);
            return;
        }else if(phoneNum.getText().toString().length() != 11){
            ToastUtil.show(R.string.please_edit_right_phone);
            return;
        }
        if (TextUtils.isEmpty(code.getText())) {
            ToastUtil.show(R.string.please_edit_identifying_code);
            return;
        }
        // Any non-empty code text is sent unchanged, with no length or digit check.
        requestValidate(phoneNum.getText().toString(),code.getText().toString());
    }
    /**
     * Requests a code with bid 2. uid and ak go into the signature only when stored, but the same
     * possibly-null values are always passed to the service call.
     */
    public void requestCode(String phone){
        String uid = null;
        String AK = null;
        uid = WEApplication.getPrefs().getString("uid", null);
        AK = WEApplication.getPrefs().getString("AK", null);

        long time = System.currentTimeMillis();

        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        if (uid != null)
            signmap.put("uid", uid);
        if (AK != null)
            signmap.put("ak", AK);

        Map<String,Object> cipMap = new HashMap<>();
        cipMap.put("phone", phone);
        cipMap.put("bid", 2);

        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            // If encryption fails, the trace is printed and a null ciphertext is still passed to
            // the request.
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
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
                        // Only code "0" starts the countdown. Any other code leaves the button
                        // untouched, so the user can request again at once.
                        if (!baseResponse.getCode().equals("0")) {
                            return;
                        }
                        if(mCountDownTimerUtils != null)
                            mCountDownTimerUtils.start();
                    }
                });
    }

    /**
     * Unlike RegisterActivity.requestValidate, this version does not require a stored uid and AK.
     * It signs them only when present and still sends the request.
     */
    public void requestValidate(String phone, String captcha){

        String uid = null;
        String AK = null;
        uid = WEApplication.getPrefs().getString("uid", null);
        AK = WEApplication.getPrefs().getString("AK", null);

        long time = System.currentTimeMillis();

        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        if (uid != null)
            signmap.put("uid", uid);
        if (AK != null)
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
                        // A non-"0" code ends handling silently here. A "0" response with no
                        // message also leads nowhere.
                        if (!baseResponse.getCode().equals("0")) {
                            return;
                        }
                        if(baseResponse.getMsg() != null){
                            Intent intent = new Intent(ReqResetCodeActivity.this, ResetPasswordActivity.class);
                            intent.putExtra("phone", phone);
                            startActivity(intent);

                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The timer is canceled before super.onDestroy, so it does not keep ticking against the
        // button after the screen is torn down.
        if (mCountDownTimerUtils != null)
            mCountDownTimerUtils.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the options menu is empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

}
