/*
 * Dagger component that injects MyApplicationDetailActivity, taking shared services from
 * AppComponent and screen bindings from MyApplicationDetailModule.
 */
package com.obbetia.skyeasy.app.main.affair.detail;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = MyApplicationDetailModule.class)
public interface MyApplicationDetailComponent {

    void inject(MyApplicationDetailActivity activity);

}
