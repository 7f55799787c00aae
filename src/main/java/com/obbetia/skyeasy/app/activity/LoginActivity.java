package com.obbetia.skyeasy.app.activity;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerLoginComponent;
import com.obbetia.skyeasy.di.module.LoginModule;

/**
 * The login screen as opened after a password change: PhoneLoginActivity's screen, injected
 * through LoginComponent.
 */
public class LoginActivity extends PhoneLoginActivity {

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }
}
