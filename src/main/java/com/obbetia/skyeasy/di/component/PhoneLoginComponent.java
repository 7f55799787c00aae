/*
 * Activity-scoped graph that injects a PhoneLoginActivity using the same LoginModule as
 * LoginComponent, with shared objects from AppComponent.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.PhoneLoginActivity;
import com.obbetia.skyeasy.di.module.LoginModule;
import com.obbetia.skyeasy.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = LoginModule.class)
public interface PhoneLoginComponent {
    void inject(PhoneLoginActivity activity);
}
