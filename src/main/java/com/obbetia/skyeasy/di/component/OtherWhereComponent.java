/*
 * Fragment-scoped graph that injects an OtherWhereFragment using OtherWhereModule, taking shared
 * objects from an AppComponent that must be supplied when built.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.fragment.OtherWhereFragment;
import com.obbetia.skyeasy.di.module.OtherWhereModule;
import com.obbetia.skyeasy.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = OtherWhereModule.class)
public interface OtherWhereComponent {
    void inject(OtherWhereFragment fragment);
}
