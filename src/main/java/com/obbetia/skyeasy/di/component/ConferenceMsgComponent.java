/*
 * Fragment-scoped component that fills ConferenceMsgFragment's injected members using
 * ConferenceMsgModule together with the objects exposed by AppComponent.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.fragment.ConferenceMsgFragment;
import com.obbetia.skyeasy.di.module.ConferenceMsgModule;
import com.obbetia.skyeasy.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = {ConferenceMsgModule.class}, dependencies = AppComponent.class)
public interface ConferenceMsgComponent {
    void inject(ConferenceMsgFragment fragment);
}
