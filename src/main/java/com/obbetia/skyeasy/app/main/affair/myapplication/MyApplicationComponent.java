/*
 * Declares a fragment-scoped Dagger component that depends on AppComponent, uses
 * MyApplicationModule and injects MyApplicationFragment.
 */
package com.obbetia.skyeasy.app.main.affair.myapplication;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = MyApplicationModule.class)
public interface MyApplicationComponent {
    void inject(MyApplicationFragment fragment);
}
