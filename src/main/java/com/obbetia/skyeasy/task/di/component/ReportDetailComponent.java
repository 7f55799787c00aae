/*
 * Declares an activity-scoped graph for ReportDetailActivity that draws on ReportDetailModule and
 * the objects AppComponent exposes; inject() fills the activity's injected fields.
 */
package com.obbetia.skyeasy.task.di.component;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.task.activitys.ReportDetailActivity;
import com.obbetia.skyeasy.task.di.module.ReportDetailModule;

import dagger.Component;

@ActivityScope
@Component(modules = ReportDetailModule.class, dependencies = AppComponent.class)
public interface ReportDetailComponent {

    void inject(ReportDetailActivity activity);

}
