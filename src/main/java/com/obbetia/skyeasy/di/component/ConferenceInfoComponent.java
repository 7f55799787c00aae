/*
 * Activity-scoped component that fills ConferenceInfoActivity's injected members using
 * ConferenceInfoModule together with the objects exposed by AppComponent.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.ConferenceInfoActivity;
import com.obbetia.skyeasy.di.module.ConferenceInfoModule;
import com.obbetia.skyeasy.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {ConferenceInfoModule.class}, dependencies = AppComponent.class)
public interface ConferenceInfoComponent {
    void inject(ConferenceInfoActivity activity);
}
