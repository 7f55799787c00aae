/*
 * Shared setup and input helpers for the login tests: every test starts with
 * LoginConfiguration.LOGIN_TYPE at 0, fields are filled by setting their text directly, and SMS
 * codes are awaited from the stub backend.
 */
package com.obbetia.skyeasy.login;

import android.app.Activity;
import android.widget.TextView;

import com.obbetia.skyeasy.AppCase;
import com.obbetia.skyeasy.app.helper.LoginConfiguration;

import org.junit.Before;

import java.util.concurrent.Callable;

/** Helpers of the start-up and login tests. */
abstract class LoginCase extends AppCase {

    @Before
    public void noThirdParty() {
        // LOGIN_TYPE is static and some tests set it to 1, so it is reset before each test.
        LoginConfiguration.LOGIN_TYPE = 0;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits until the stub backend has a code for the given account and then reads it again;
     * e-mail addresses are passed here as well as phone numbers.
     */
    static String code(final String phone) throws Exception {
        waitFor("an SMS code to " + phone, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return stubs.Backend.lastSmsCode(phone) != null;
            }
        });
        return stubs.Backend.lastSmsCode(phone);
    }
}
