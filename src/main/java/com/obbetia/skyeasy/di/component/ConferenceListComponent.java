/*
 * Activity-scoped component that fills ConferenceListActivity's injected members using
 * ConferenceListModule together with the objects exposed by AppComponent.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.ConferenceListActivity;
import com.obbetia.skyeasy.di.module.ConferenceListModule;
import com.obbetia.skyeasy.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {ConferenceListModule.class}, dependencies = AppComponent.class)
public interface ConferenceListComponent {
    void inject(ConferenceListActivity activity);
}
