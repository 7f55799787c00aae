/*
 * Activity-scoped graph that injects a WhereEditActivity using WhereEditModule, taking shared
 * objects from an AppComponent that must be supplied when built.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.WhereEditActivity;
import com.obbetia.skyeasy.di.module.WhereEditModule;
import com.obbetia.skyeasy.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = WhereEditModule.class)
public interface WhereEditComponent {
    void inject(WhereEditActivity userActivity);
}
