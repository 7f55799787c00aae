/*
 * Activity-scoped component that fills ConferenceEditActivity's injected members using
 * ConferenceEditModule together with the objects exposed by AppComponent.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.ConferenceEditActivity;
import com.obbetia.skyeasy.di.module.ConferenceEditModule;
import com.obbetia.skyeasy.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {ConferenceEditModule.class}, dependencies = AppComponent.class)
public interface ConferenceEditComponent {
    void inject(ConferenceEditActivity activity);
}
