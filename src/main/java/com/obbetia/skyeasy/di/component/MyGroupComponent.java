/*
 * Fragment-scoped graph that injects a MyGroupFragment using MyGroupModule, taking shared objects
 * from an AppComponent supplied when built.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.fragment.MyGroupFragment;
import com.obbetia.skyeasy.di.module.MyGroupModule;
import com.obbetia.skyeasy.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = MyGroupModule.class)
public interface MyGroupComponent {
    void inject(MyGroupFragment fragment);
}
