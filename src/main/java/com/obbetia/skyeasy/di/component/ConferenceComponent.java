/*
 * Fragment-scoped component that injects ConferenceFragment from ConferenceModule and the objects
 * AppComponent exposes, which it needs in order to build.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.fragment.ConferenceFragment;
import com.obbetia.skyeasy.di.module.ConferenceModule;
import com.obbetia.skyeasy.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = {ConferenceModule.class}, dependencies = AppComponent.class)
public interface ConferenceComponent {
    void inject(ConferenceFragment fragment);
}
