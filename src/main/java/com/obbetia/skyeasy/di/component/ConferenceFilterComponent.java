/*
 * Activity-scoped component that fills ConferenceFilterActivity's injected members using
 * ConferenceFilterModule together with the objects exposed by AppComponent.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.ConferenceFilterActivity;
import com.obbetia.skyeasy.di.module.ConferenceFilterModule;
import com.obbetia.skyeasy.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {ConferenceFilterModule.class}, dependencies = AppComponent.class)
public interface ConferenceFilterComponent {
    void inject(ConferenceFilterActivity activity);
}
