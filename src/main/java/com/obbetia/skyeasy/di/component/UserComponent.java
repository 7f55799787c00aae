/*
 * Activity-scoped graph that injects a UserActivity using UserModule, taking shared objects from
 * an AppComponent supplied when built.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.UserActivity;
import com.obbetia.skyeasy.di.module.UserModule;
import com.obbetia.skyeasy.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = UserModule.class)
public interface UserComponent {
    void inject(UserActivity userActivity);
}
