/*
 * Activity-scoped graph that injects a UserInfoActivity using UserInfoModule, taking shared
 * objects from an AppComponent supplied when built.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.UserInfoActivity;
import com.obbetia.skyeasy.di.module.UserInfoModule;
import com.obbetia.skyeasy.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = UserInfoModule.class)
public interface UserInfoComponent {
    void inject(UserInfoActivity activity);
}
