/*
 * Fragment-scoped graph that injects a WhereMsgFragment using ConferenceMsgModule, which
 * SystemMsgComponent also uses, with shared objects from AppComponent.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.fragment.WhereMsgFragment;
import com.obbetia.skyeasy.di.module.ConferenceMsgModule;
import com.obbetia.skyeasy.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = ConferenceMsgModule.class)
public interface WhereMsgComponent {
    void inject(WhereMsgFragment fragment);
}
