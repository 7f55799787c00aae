/*
 * Activity-scoped graph that injects a LoginActivity using LoginModule, taking shared objects from
 * an AppComponent supplied when built.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.LoginActivity;
import com.obbetia.skyeasy.di.module.LoginModule;
import com.obbetia.skyeasy.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = LoginModule.class)
public interface LoginComponent {
    void inject(LoginActivity loginActivity);
}
