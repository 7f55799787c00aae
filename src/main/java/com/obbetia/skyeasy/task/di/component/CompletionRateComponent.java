/*
 * Fragment-scoped Dagger component that combines CompletionRateModule with AppComponent's exposed
 * objects and injects the result into a CompletionRateFragment.
 */
package com.obbetia.skyeasy.task.di.component;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.task.di.module.CompletionRateModule;
import com.obbetia.skyeasy.task.fragments.CompletionRateFragment;

import dagger.Component;

@Component(modules = CompletionRateModule.class, dependencies = AppComponent.class)
@FragmentScope
public interface CompletionRateComponent {
    void inject(CompletionRateFragment workTaskFragment);
}
