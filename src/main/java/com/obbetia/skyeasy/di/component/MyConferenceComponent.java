/*
 * Fragment-scoped graph that injects a MyConferenceFragment using MyConferenceModule, taking
 * shared objects from an AppComponent that must be supplied when built.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.fragment.MyConferenceFragment;
import com.obbetia.skyeasy.di.module.MyConferenceModule;
import com.obbetia.skyeasy.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = MyConferenceModule.class)
public interface MyConferenceComponent {
    void inject(MyConferenceFragment fragment);
}
