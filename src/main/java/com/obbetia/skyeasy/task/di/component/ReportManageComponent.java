/*
 * Declares an activity-scoped graph for ReportManageActivity, drawing on ReportManageModule and
 * the AppComponent's exposed objects; inject() sets the activity's injected fields.
 */
package com.obbetia.skyeasy.task.di.component;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.task.activitys.ReportManageActivity;
import com.obbetia.skyeasy.task.di.module.ReportManageModule;

import dagger.Component;

@ActivityScope
@Component(modules = ReportManageModule.class, dependencies = AppComponent.class)
public interface ReportManageComponent {
    void inject(ReportManageActivity activity);
}
