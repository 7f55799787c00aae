/*
 * Declares a fragment-scoped graph that borrows service and cache managers from the app component
 * and fills the fragment's presenter through inject.
 */
package com.obbetia.skyeasy.app.main.affair.waitmetoapply;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = WaitMeToApplyModule.class)
public interface WaitMeToApplyComponent {
    void inject(WaitMeToApplyFragment fragment);
}
