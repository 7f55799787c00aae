/*
 * Declares a fragment-scoped graph for MyTaskFragment that combines MyTaskModule with
 * AppComponent's exposed objects; inject() sets the fragment's injected fields.
 */
package com.obbetia.skyeasy.task.di.component;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.task.di.module.MyTaskModule;
import com.obbetia.skyeasy.task.fragments.MyTaskFragment;

import dagger.Component;

@FragmentScope
@Component(modules = MyTaskModule.class, dependencies = AppComponent.class)
public interface MyTaskComponent {

    void inject(MyTaskFragment fragment);

}
