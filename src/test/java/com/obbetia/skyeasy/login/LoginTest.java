/*
 * Tests the login paths that start at PhoneLoginActivity: password login, SMS-code login, the
 * WeChat button and a cancelled WeChat answer, binding a WeChat open id to a phone, logout, and
 * refused input. Each test builds the screen, types and clicks, then checks the next started
 * intent, the app's preferences and static flags, or the stub backend's records. Static state such
 * as LoginConfiguration.LOGIN_TYPE and the wxOpenId preference is set before the screen is built.
 */
package com.obbetia.skyeasy.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.obbetia.skyeasy.MainActivity;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.activity.PhoneLoginActivity;
import com.obbetia.skyeasy.app.activity.RegisterActivity;
import com.obbetia.skyeasy.app.activity.ServiceSettingActivity;
import com.obbetia.skyeasy.app.helper.ApiException;
import com.obbetia.skyeasy.app.helper.LoginConfiguration;
import com.obbetia.skyeasy.response.entity.LoginREntity;
import com.obbetia.skyeasy.utils.SignUtil;
import com.obbetia.skyeasy.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends LoginCase {

    /**
     * A null intent builds the screen with its default start intent; a given intent carries extras
     * such as mode or isLogout.
     */
    private PhoneLoginActivity open(Intent intent) {
        return Robolectric.buildActivity(PhoneLoginActivity.class, intent).setup().get();
    }

    @Test
    public void logInWithAccountAndPassword() throws Exception {
        PhoneLoginActivity activity = open(null);
        type(activity, R.id.account, "zhangwei@example.com");
        type(activity, R.id.password, "123456");
        click(activity, R.id.login_bt);
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
        // A successful login stores the uid and sets isLogin, but the password itself must not be
        // kept in preferences.
        assertEquals("10001", WEApplication.getPrefs().getString("uid", null));
        assertTrue(WEApplication.isLogin);
        assertNull(WEApplication.getPrefs().getString("password", null));
    }

    @Test
    public void logInWithPhoneAndSmsCode() throws Exception {
        PhoneLoginActivity activity = open(null);
        // switch_mode turns the password field into an SMS-code field, so the phone and the code
        // go into the same account and password views.
        click(activity, R.id.switch_mode);
        type(activity, R.id.account, "13800000002");
        click(activity, R.id.req_code);
        type(activity, R.id.password, code("13800000002"));
        click(activity, R.id.login_bt);
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals("10002", WEApplication.getPrefs().getString("uid", null));
    }

    @Test
    public void weChatButtonAndAnswer() throws Exception {
        click(open(null), R.id.wechat);
        // Clicking the WeChat button sets LOGIN_TYPE to 1.
        assertEquals(1, LoginConfiguration.LOGIN_TYPE);
        // WeChat's own token service is not reachable here: the cancelled answer goes no further
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        // toBundle writes the response into a bundle, and WXEntryActivity is started with it as
        // its intent extras.
        resp.toBundle(bundle);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(bundle)).setup().get();
        waitToast(app.getString(R.string.login_is_cancell));
        // A cancelled answer shows its toast and the entry activity finishes itself.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void bindPhoneToWeChatAccount() throws Exception {
        // Bind mode needs LOGIN_TYPE 1 and a stored wxOpenId before the screen opens; the mode 2
        // extra gives the screen the binding title.
        LoginConfiguration.LOGIN_TYPE = 1;
        WEApplication.getPrefs().edit().putString("wxOpenId", "wx-1").commit();
        PhoneLoginActivity activity = open(new Intent().putExtra("mode", 2));
        assertEquals(app.getString(R.string.binding_phone), activity.getTitle().toString());
        type(activity, R.id.account, "13800000003");
        click(activity, R.id.req_code);
        type(activity, R.id.password, code("13800000003"));
        click(activity, R.id.login_bt);
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
        // The backend record found by openId1 "wx-1" must belong to user 10003, the owner of the
        // phone typed.
        assertEquals("10003", Backend.text(Backend.find("users", "openId1", "wx-1"), "uid"));
        // RegisterActivity in bind mode binds at once
        WEApplication.getPrefs().edit().putString("wxOpenId", "wx-2").commit();
        click(activity, R.id.register);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started(activity)).setup().get();
        type(register, R.id.phoneNum, "13800000004");
        click(register, R.id.btn_next);
        assertEquals(MainActivity.class.getName(), started(register).getComponent().getClassName());
        assertEquals("10004", Backend.text(Backend.find("users", "openId1", "wx-2"), "uid"));
    }

    @Test
    public void leavingWhileTheBindIsPendingOpensNothing() throws Exception {
        LoginConfiguration.LOGIN_TYPE = 1;
        WEApplication.getPrefs().edit().putString("wxOpenId", "wx-2").commit();
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("mode", 2)).setup();
        type(controller.get(), R.id.phoneNum, "13800000004");
        controller.get().findViewById(R.id.btn_next).performClick();
        // The activity is destroyed right after the click, while the bind request is still
        // pending.
        controller.pause().stop().destroy();
        // The real one-second sleep gives the request time to return; idling the looper then runs
        // anything it posted, and still no activity may have started.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        // The session's uid and ak are kept so the server can be asked directly, further down,
        // whether they still work.
        final LoginREntity session = login("13800000001");
        // back on the server setting screen logs out
        ServiceSettingActivity setting = Robolectric.buildActivity(ServiceSettingActivity.class).setup().get();
        setting.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(setting.isFinishing());
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The logout travels as an intent with isLogout true, and opening PhoneLoginActivity with
        // that intent carries it out.
        assertTrue(intent.getBooleanExtra("isLogout", false));
        open(intent);
        // The session counts as ended once getUserInfo with the old uid and ak throws
        // ApiException; a successful reply returns false and keeps waitFor polling.
        waitFor("the session to end", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                long time = System.currentTimeMillis();
                Map<String, String> sign = new HashMap<>();
                // appkey, time, uid and ak go into the map that SignUtil.getSign turns into the
                // sign argument, matching the values passed to the call.
                sign.put("appkey", "1234567890");
                sign.put("time", time + "");
                sign.put("uid", session.getUid());
                sign.put("ak", session.getAk());
                try {
                    app.getAppComponent().serviceManager().getmLoginService().getUserInfo("1234567890", time,
                            session.getUid(), session.getAk(), SignUtil.getSign(sign)).toBlocking().first();
                    return false;
                } catch (ApiException e) {
                    return true;
                }
            }
        });
        // After logout the stored AK is gone too.
        assertNull(WEApplication.getPrefs().getString("AK", null));
    }

    @Test
    public void wrongInputIsRefused() throws Exception {
        PhoneLoginActivity activity = open(null);
        type(activity, R.id.account, "13800000001");
        type(activity, R.id.password, "bad-password");
        click(activity, R.id.login_bt);
        waitToast(app.getString(R.string.error_incorrect_password));
        click(activity, R.id.switch_mode);
        type(activity, R.id.account, "");
        // An empty number and a seven-digit number give different toasts, so both the empty check
        // and the format check are exercised before a valid number is used.
        click(activity, R.id.req_code);
        waitToast(app.getString(R.string.please_edit_phone_number));
        type(activity, R.id.account, "1380000");
        click(activity, R.id.req_code);
        waitToast(app.getString(R.string.please_edit_right_phone));
        type(activity, R.id.account, "13800000001");
        click(activity, R.id.req_code);
        String code = code("13800000001");
        EditText codeField = (EditText) activity.findViewById(R.id.password);
        // The typed code never matches: if the code sent is "0000" the test types "1111",
        // otherwise it types "0000".
        codeField.setText(code.equals("0000") ? "1111" : "0000");
        click(activity, R.id.login_bt);
        waitToast(app.getString(R.string.error_verificatiom_code_inconsistency));
        // A refused code clears the field, and the screen starts no activity.
        assertEquals("", codeField.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
