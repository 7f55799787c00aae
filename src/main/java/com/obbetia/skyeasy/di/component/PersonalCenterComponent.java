/*
 * Fragment-scoped graph that injects a PersonalCenterFragment using PersonalCenterModule, taking
 * shared objects from an AppComponent that must be supplied when built.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.fragment.PersonalCenterFragment;
import com.obbetia.skyeasy.di.module.PersonalCenterModule;
import com.obbetia.skyeasy.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = PersonalCenterModule.class)
public interface PersonalCenterComponent {
    void inject(PersonalCenterFragment fragment);
}
