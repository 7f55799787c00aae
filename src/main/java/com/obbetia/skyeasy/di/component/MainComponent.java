/*
 * Activity-scoped graph that injects MainActivity using MainModule, taking shared objects from an
 * AppComponent supplied when built.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.MainActivity;
import com.obbetia.skyeasy.di.module.MainModule;
import com.obbetia.skyeasy.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = MainModule.class)
public interface MainComponent {
    void inject(MainActivity mainActivity);
}
