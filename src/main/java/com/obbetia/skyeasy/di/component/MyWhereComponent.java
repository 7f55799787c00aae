/*
 * Fragment-scoped graph that injects a MyWhereFragment using MyWhereModule, taking shared objects
 * from an AppComponent supplied when built.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.fragment.MyWhereFragment;
import com.obbetia.skyeasy.di.module.MyWhereModule;
import com.obbetia.skyeasy.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = MyWhereModule.class)
public interface MyWhereComponent {
    void inject(MyWhereFragment fragment);
}
