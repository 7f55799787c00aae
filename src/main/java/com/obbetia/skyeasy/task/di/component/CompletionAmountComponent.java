/*
 * Fragment-scoped Dagger component that builds its graph from CompletionAmountModule plus what
 * AppComponent exposes, and injects the result into a CompletionAmountFragment.
 */
package com.obbetia.skyeasy.task.di.component;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.task.di.module.CompletionAmountModule;
import com.obbetia.skyeasy.task.fragments.CompletionAmountFragment;

import dagger.Component;

@Component(modules = CompletionAmountModule.class, dependencies = AppComponent.class)
@FragmentScope
public interface CompletionAmountComponent {
    void inject(CompletionAmountFragment workTaskFragment);
}
