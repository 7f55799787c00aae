/*
 * Dagger component that injects GuestActivity through GuestModule; the ServiceManager and
 * CacheManager that GuestModule needs must be exposed by AppComponent.
 */
package com.obbetia.skyeasy.app.main.work;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = GuestModule.class)
public interface GuestComponent {
    void inject(GuestActivity activity);
}
