/*
 * Declares a fragment-scoped graph for MyReportFragment, built from MyReportModule plus whatever
 * AppComponent exposes; inject() fills the fragment's injected fields.
 */
package com.obbetia.skyeasy.task.di.component;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.task.di.module.MyReportModule;
import com.obbetia.skyeasy.task.fragments.MyReportFragment;

import dagger.Component;

@FragmentScope
@Component(modules = MyReportModule.class, dependencies = AppComponent.class)
public interface MyReportComponent {

    void inject(MyReportFragment fragment);
}
