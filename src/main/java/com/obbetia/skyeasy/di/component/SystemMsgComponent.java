/*
 * Fragment-scoped graph that injects a SystemMsgFragment using ConferenceMsgModule, the same
 * module WhereMsgComponent uses, with shared objects from AppComponent.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.fragment.SystemMsgFragment;
import com.obbetia.skyeasy.di.module.ConferenceMsgModule;
import com.obbetia.skyeasy.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = ConferenceMsgModule.class)
public interface SystemMsgComponent {
    void inject(SystemMsgFragment fragment);
}
