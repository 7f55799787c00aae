/*
 * Activity-scoped graph that injects a GroupWhereActivity using GroupWhereModule, taking shared
 * objects from an AppComponent that must be supplied when built.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.GroupWhereActivity;
import com.obbetia.skyeasy.di.module.GroupWhereModule;
import com.obbetia.skyeasy.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = GroupWhereModule.class)
public interface GroupWhereComponent {
    void inject(GroupWhereActivity activity);
}
