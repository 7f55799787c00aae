/*
 * Drives the account screens end to end through Robolectric. Each test builds an activity, types
 * into its fields and clicks, then builds the next screen from the intent the previous one
 * started, so the chain follows the app's own navigation. SMS codes are read back from the stub
 * backend once it has recorded them. Results are checked in the app's shared preferences and in
 * the backend's stored users. The tests cover registering a new phone, resetting a forgotten
 * password by phone or by e-mail, and pointing the app at another server address.
 */
package com.obbetia.skyeasy.login;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.obbetia.skyeasy.MainActivity;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.activity.LoginActivity;
import com.obbetia.skyeasy.app.activity.NewPasswordActivity;
import com.obbetia.skyeasy.app.activity.PhoneLoginActivity;
import com.obbetia.skyeasy.app.activity.RegisterActivity;
import com.obbetia.skyeasy.app.activity.ReqResetCodeActivity;
import com.obbetia.skyeasy.app.activity.ResetPasswordActivity;
import com.obbetia.skyeasy.app.activity.ServiceSettingActivity;
import com.obbetia.skyeasy.app.activity.ValidateCodeActivity;
import com.obbetia.skyeasy.app.activity.WelcomeActivity;
import com.obbetia.skyeasy.mvp.model.api.Api;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import stubs.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends LoginCase {

    @Test
    public void register() throws Exception {
        // Starting from the phone login screen, rather than building RegisterActivity directly,
        // makes the register intent come from the app's own click handler.
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        click(login, R.id.register);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started(login)).setup().get();
        type(register, R.id.phoneNum, "13900000009");
        click(register, R.id.btn_next);
        ValidateCodeActivity validate = Robolectric.buildActivity(ValidateCodeActivity.class, started(register)).setup().get();
        // code() waits until the stub backend holds an SMS code for this number, so it has to come
        // after the click that asks for the code.
        String code = code("13900000009");
        int[] boxes = {R.id.validate_code_1, R.id.validate_code_2, R.id.validate_code_3, R.id.validate_code_4};
        // One character goes into each box: a four-character code puts its characters at indexes
        // 0, 1, 2 and 3 into boxes 1 to 4.
        for (int i = 0; i < 4; i++) type(validate, boxes[i], code.substring(i, i + 1));
        click(validate, R.id.btn_next);
        Intent intent = started(validate);
        // The same intent, with its "mode" extra of "newset", is then used to build the password
        // screen, so that screen gets the mode the validate screen chose.
        assertEquals("newset", intent.getStringExtra("mode"));
        ResetPasswordActivity password = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        type(password, R.id.name, "刘洋");
        type(password, R.id.password_0, "abcdef");
        type(password, R.id.password_1, "abcdef");
        click(password, R.id.btn_next);
        assertEquals(MainActivity.class.getName(), started(password).getComponent().getClassName());
        // Registration is checked on the backend by phone number, and the uid stored there must
        // equal the one the app kept in its preferences.
        JsonObject user = Backend.find("users", "phone", "13900000009");
        assertEquals("刘洋", Backend.text(user, "name"));
        assertEquals(Backend.text(user, "uid"), WEApplication.getPrefs().getString("uid", null));
        // a registered phone is refused
        type(register, R.id.phoneNum, "13800000001");
        click(register, R.id.btn_next);
        // The register screen built earlier is reused here, so no new activity is needed to see
        // the refusal toast.
        waitToast(app.getString(R.string.phone_already_register));
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        click(login, R.id.forget_password);
        ReqResetCodeActivity request = Robolectric.buildActivity(ReqResetCodeActivity.class, started(login)).setup().get();
        type(request, R.id.phoneNum, "13800000004");
        // req_code asks for the reset SMS, and the code is typed into the same screen before
        // btn_next is clicked.
        click(request, R.id.req_code);
        type(request, R.id.code, code("13800000004"));
        click(request, R.id.btn_next);
        ResetPasswordActivity password = Robolectric.buildActivity(ResetPasswordActivity.class, started(request)).setup().get();
        type(password, R.id.password_0, "654321");
        type(password, R.id.password_1, "654321");
        click(password, R.id.btn_next);
        // A reset ends on LoginActivity, not on MainActivity as registration does, so the user
        // signs in again with the new password.
        assertEquals(LoginActivity.class.getName(), started(password).getComponent().getClassName());
        // The backend record keeps the password as the string typed, so the check compares it
        // directly.
        assertEquals("654321", Backend.text(Backend.find("users", "phone", "13800000004"), "password"));
    }

    @Test
    public void newPasswordOnOneScreen() throws Exception {
        // English locale: the account is the e-mail address
        NewPasswordActivity activity = Robolectric.buildActivity(NewPasswordActivity.class).setup().get();
        type(activity, R.id.loginName, "lina@example.com");
        click(activity, R.id.req_code);
        type(activity, R.id.validate_code, code("lina@example.com"));
        type(activity, R.id.password_0, "abc123");
        type(activity, R.id.password_1, "abc123");
        click(activity, R.id.btn_next);
        assertEquals(LoginActivity.class.getName(), started(activity).getComponent().getClassName());
        // The lookup is by uid 10002 rather than by address, so this relies on the stub backend
        // giving that e-mail address to user 10002.
        assertEquals("abc123", Backend.text(Backend.find("users", "uid", "10002"), "password"));
    }

    @Test
    public void setServerAddress() throws Exception {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        click(login, R.id.service_setting);
        ServiceSettingActivity activity = Robolectric.buildActivity(ServiceSettingActivity.class, started(login)).setup().get();
        // An empty address must be refused with a toast before anything is saved.
        type(activity, R.id.ip_edit, "");
        click(activity, R.id.confirm_bt);
        waitToast(app.getString(R.string.ip_can_not_null));
        type(activity, R.id.ip_edit, "127.0.0.1");
        type(activity, R.id.host_edit, String.valueOf(Backend.port()));
        click(activity, R.id.confirm_bt);
        // Confirming writes the address to preferences under api_service and also to the static
        // Api.APP_DOMAIN.
        assertEquals(Backend.url(), WEApplication.getPrefs().getString("api_service", null));
        assertEquals(Backend.url(), Api.APP_DOMAIN);
        // Advancing the main looper's clock by one second lets the delayed step run, after which
        // the next started activity must be WelcomeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // menu reset: back to the default address
        shadowOf(activity).clickMenuItem(R.id.reset);
        // Reset removes the api_service key instead of storing the default, and APP_DOMAIN goes
        // back to Api.SERVICE_DEFAULT.
        assertFalse(WEApplication.getPrefs().contains("api_service"));
        assertEquals(Api.SERVICE_DEFAULT, Api.APP_DOMAIN);
    }
}
