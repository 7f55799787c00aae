/*
 * Activity-scoped graph that injects a GroupEditActivity using MyGroupEditModule, taking shared
 * objects from an AppComponent that must be supplied when built.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.GroupEditActivity;
import com.obbetia.skyeasy.di.module.MyGroupEditModule;
import com.obbetia.skyeasy.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = MyGroupEditModule.class)
public interface MyGroupEditComponent {
    void inject(GroupEditActivity activity);
}
