/*
 * Login screen that drives LoginPresenter through LoginContract.View. initData finds the views,
 * wires seven click targets to onClick, picks the mode from the intent and may first ask the
 * presenter to log out. onClick checks the inputs for the current mode and calls requestlogin
 * (account and password), requestValidate (phone and SMS code) or requestCode. The presenter
 * answers through startCountDown, loginSucces, validateFail and showMessage. mPresenter is
 * injected in setupActivityComponent before initData runs, and setMode must run before any click
 * is handled.
 */
package com.obbetia.skyeasy.app.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obbetia.skyeasy.MainActivity;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.helper.LoginConfiguration;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerPhoneLoginComponent;
import com.obbetia.skyeasy.di.module.LoginModule;
import com.obbetia.skyeasy.mvp.contract.LoginContract;
import com.obbetia.skyeasy.mvp.presenter.LoginPresenter;
import com.obbetia.skyeasy.utils.CountDownTimerUtils;
import com.obbetia.skyeasy.utils.ToastUtil;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Login screen: account and password (mode 0) or phone and SMS code (mode 1), WeChat, and links to
 * register, forgotten password and server setting. The extra mode 2 binds a phone to the
 * third-party account being signed in; isLogout first ends the old session (logoutUid, AK).
 */
public class PhoneLoginActivity extends WEActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {
    private EditText account;
    private EditText password;
    private TextView reqCode;
    private TextView switchMode;
    /**
     * Runs the resend countdown on reqCode. The presenter starts it through startCountDown, and
     * onDestroy cancels it.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * 0 means account and password, 1 means phone and SMS code. setMode only ever receives these
     * two values.
     */
    private int mode;
    // SMS code purpose: 3 logs in, 5 binds a third-party account
    private int bid = 3;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPhoneLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.login_phone_login, null, false);
    }

    @Override
    protected void initData() {
        account = (EditText) findViewById(R.id.account);
        password = (EditText) findViewById(R.id.password);
        reqCode = (TextView) findViewById(R.id.req_code);
        switchMode = (TextView) findViewById(R.id.switch_mode);
        // A 60000 ms countdown ticking every 1000 ms, so 60 ticks. R.string.resent is passed as
        // the text for reqCode.
        mCountDownTimerUtils = new CountDownTimerUtils(reqCode, reqCode, 60000, 1000, getString(R.string.resent));
        for (int id : new int[]{R.id.login_bt, R.id.req_code, R.id.switch_mode, R.id.register,
                R.id.forget_password, R.id.service_setting, R.id.wechat}) {
            findViewById(id).setOnClickListener(this);
        }
        // Bind mode (extra "mode" equal to 2) sets bid to 5, which goes with every code request
        // and validation. It forces mode 1 and hides the switch, so the user cannot return to
        // password login.
        if (getIntent().getIntExtra("mode", 0) == 2) {
            bid = 5;
            setTitle(R.string.binding_phone);
            switchMode.setVisibility(View.GONE);
            setMode(1);
        } else {
            setMode(0);
        }
        // The logout request is sent only after the views are set up. uid and AK come from the
        // intent and are null if absent.
        if (getIntent().getBooleanExtra("isLogout", false)) {
            mPresenter.logout(getIntent().getStringExtra("logoutUid"), getIntent().getStringExtra("AK"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_bt:
                // Mode 0 needs a non-empty account and password. Mode 1 first needs checkPhone to
                // pass, then a non-empty code.
                if (mode == 0) {
                    if (TextUtils.isEmpty(account.getText())) {
                        ToastUtil.show(R.string.phone_name_empty);
                    } else if (TextUtils.isEmpty(password.getText())) {
                        ToastUtil.show(R.string.please_edit_password);
                    } else {
                        mPresenter.requestlogin(account.getText().toString(), password.getText().toString(),
                                WEApplication.getRegistrationID());
                    }
                } else if (checkPhone()) {
                    if (TextUtils.isEmpty(password.getText())) {
                        ToastUtil.show(R.string.please_edit_identifying_code);
                    } else {
                        mPresenter.requestValidate(account.getText().toString(), password.getText().toString(),
                                bid, WEApplication.getRegistrationID());
                    }
                }
                break;
            case R.id.req_code:
                if (checkPhone()) {
                    mPresenter.requestCode(account.getText().toString(), bid);
                }
                break;
            case R.id.switch_mode:
                // 1 - mode flips 0 to 1 and 1 to 0.
                setMode(1 - mode);
                break;
            case R.id.register:
                // in bind mode RegisterActivity binds the phone directly
                startActivity(new Intent(this, RegisterActivity.class).putExtra("mode", getIntent().getIntExtra("mode", 0)));
                break;
            case R.id.forget_password:
                startActivity(new Intent(this, ReqResetCodeActivity.class));
                break;
            case R.id.service_setting:
                startActivity(new Intent(this, ServiceSettingActivity.class));
                break;
            case R.id.wechat:
                // LOGIN_TYPE 1 is stored in the shared configuration before the request. A WeChat
                // API is created and registered with WX_APP_ID, then an auth request with scope
                // snsapi_userinfo is sent. No result comes back to this activity.
                LoginConfiguration.LOGIN_TYPE = 1;
                IWXAPI api = WXAPIFactory.createWXAPI(this, LoginConfiguration.WX_APP_ID, false);
                api.registerApp(LoginConfiguration.WX_APP_ID);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                api.sendReq(req);
                break;
        }
    }

    /**
     * Accepts any non-empty text of exactly 11 characters; digits are not checked here. For
     * example, "1234567890" fails on length with please_edit_right_phone.
     */
    private boolean checkPhone() {
        if (TextUtils.isEmpty(account.getText())) {
            ToastUtil.show(R.string.please_edit_phone_number);
            return false;
        } else if (account.getText().toString().length() != 11) {
            ToastUtil.show(R.string.please_edit_right_phone);
            return false;
        }
        return true;
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
        // The field is cleared on every switch, so a typed password is not carried into the code
        // field, or a code into the password field.
        password.setText("");
        account.setHint(mode == 0 ? R.string.login_account_hint : R.string.please_edit_phone_number);
        password.setHint(mode == 0 ? R.string.please_edit_password : R.string.please_edit_identifying_code);
        // Mode 0 masks the input as a text password. Mode 1 shows a numeric keypad for the SMS
        // code.
        password.setInputType(mode == 0 ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_NUMBER);
        reqCode.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        switchMode.setText(mode == 0 ? R.string.login_by_code : R.string.login_by_password);
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {
    }

    @Override
    public void mStartActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void startCountDown() {
        mCountDownTimerUtils.start();
    }

    /**
     * Empty: a successful validation causes no change on this screen.
     */
    @Override
    public void validateSuccess() {
        // loginSucces (or, when binding, the bind that follows) moves on
    }

    @Override
    public void loginSucces() {
        // The global login flag is set before MainActivity opens. finish then takes this screen
        // off the back stack.
        WEApplication.isLogin = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void validateFail() {
        // Only the password or code field is cleared; the account stays.
        password.setText("");
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so it stops ticking on reqCode once the screen goes away. The
        // null check covers a destroy that happens before initData has run.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
