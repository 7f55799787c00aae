/*
 * Activity-scoped graph that injects a TimeoutActivity using TimeoutModule, taking shared objects
 * from an AppComponent supplied when built.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.di.module.TimeoutModule;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.task.activitys.TimeoutActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = TimeoutModule.class)
public interface TimeoutCompoment {
    void inject(TimeoutActivity activity);
}
