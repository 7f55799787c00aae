/*
 * Activity-scoped component that injects CompanyActivity from CompanyModule plus the objects
 * AppComponent exposes, so it needs an AppComponent to build.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.CompanyActivity;
import com.obbetia.skyeasy.di.module.CompanyModule;
import com.obbetia.skyeasy.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {CompanyModule.class}, dependencies = AppComponent.class)
public interface CompanyComponent {
    void inject(CompanyActivity activity);
}
