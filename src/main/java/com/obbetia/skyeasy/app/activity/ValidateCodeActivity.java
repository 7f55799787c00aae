/*
 * Shows the phone number from the intent, starts a 60 s countdown on the recapture views, and
 * routes both buttons through request. Recapture asks for a new code and restarts the countdown on
 * success. Next joins the four boxes into one captcha and moves on when it is accepted. request
 * signs the call with the stored uid and AK, encrypts the parameters as JSON, and picks the
 * service method by its validate flag. The countdown is cancelled in onDestroy.
 */
package com.obbetia.skyeasy.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.CountDownTimerUtils;
import com.obbetia.skyeasy.utils.SignUtil;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registration step two: the four digits of the SMS code sent (bid 1) to the phone of the extra
 * "phone". A valid code opens ResetPasswordActivity in mode "newset"; recapture sends a new code.
 */
public class ValidateCodeActivity extends WEActivity {
    @BindView(R.id.validate_code_1)
    EditText code01;
    @BindView(R.id.validate_code_2)
    EditText code02;
    @BindView(R.id.validate_code_3)
    EditText code03;
    @BindView(R.id.validate_code_4)
    EditText code04;
    @BindView(R.id.Xphone)
    TextView Xphone;
    @BindView(R.id.recapture)
    TextView recapture;
    @BindView(R.id.recapture_second)
    TextView recapture_second;
    /**
     * Read in setupActivityComponent through the application's own component rather than through
     * the argument.
     */
    private LoginService mCommonService;
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * The phone number from the launching intent; it is sent with every request and passed on to
     * ResetPasswordActivity.
     */
    private String phone;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        mCommonService = ((WEApplication) getApplicationContext()).getAppComponent().serviceManager().getmLoginService();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.login_validate_code, null, false);
    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("phone");
        Xphone.setText(phone);
        // a code has just been sent: recapture waits 60 s
        mCountDownTimerUtils = new CountDownTimerUtils(recapture_second, recapture, 60000, 1000, "");
        mCountDownTimerUtils.start();
    }

    @OnClick(R.id.recapture)
    public void recapture() {
        // No captcha here: with validate false, request calls getResetCode, and only a successful
        // reply restarts the countdown.
        Map<String, Object> cipMap = new HashMap<>();
        cipMap.put("phone", phone);
        cipMap.put("bid", 1);
        request(cipMap, false);
    }

    @OnClick(R.id.btn_next)
    public void next() {
        String code = code01.getText().toString() + code02.getText() + code03.getText() + code04.getText();
        // The joined text is empty only when all four boxes are; a partly filled code such as "12"
        // goes to the server unchanged.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(R.string.please_edit_identifying_code);
            return;
        }
        Map<String, Object> cipMap = new HashMap<>();
        cipMap.put("phone", phone);
        cipMap.put("bid", 1);
        cipMap.put("captcha", code);
        request(cipMap, true);
    }

    /**
     * Sends a new code (validate false) or validates the typed one.
     */
    private void request(Map<String, Object> cipMap, final boolean validate) {
        // uid and AK may be null before sign-in; they are then left out of the signed map but are
        // still passed to the service as null.
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        // The same time value goes into both the signature and the request, so the two agree.
        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        if (uid != null)
            signmap.put("uid", uid);
        if (AK != null)
            signmap.put("ak", AK);
        String ciphertext = null;
        try {
            // If encryption throws, the stack trace is printed, ciphertext stays null and the
            // request below is still made.
            ciphertext = AESUtil.getInstance().encrypt(new JSONObject(cipMap).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Observable<? extends BaseResponse> call = validate
                ? mCommonService.validateCode("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                : mCommonService.getResetCode("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext);
        // The call runs on the IO scheduler and its reply is observed on the main thread, where
        // the timer and the activity start below must run; bindToLifecycle ties the subscription
        // to this activity's lifecycle.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse>bindToLifecycle())
                .subscribe(new SampleObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Any reply code other than "0" ends here with no further action.
                        if (!baseResponse.getCode().equals("0")) {
                            return;
                        }
                        if (!validate) {
                            mCountDownTimerUtils.start();
                            return;
                        }
                        // finish removes this screen, so Back from the reset step does not return
                        // to code entry.
                        Intent intent = new Intent(ValidateCodeActivity.this, ResetPasswordActivity.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("mode", "newset");
                        startActivity(intent);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Null only if the activity ends before initData has run; cancel stops the countdown
        // started in initData or after a resend.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
