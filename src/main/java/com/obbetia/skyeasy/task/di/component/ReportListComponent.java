/*
 * Declares an activity-scoped graph for ReportListActivity that combines ReportListModule with the
 * objects AppComponent exposes; inject() fills that activity's injected fields.
 */
package com.obbetia.skyeasy.task.di.component;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.task.activitys.ReportListActivity;
import com.obbetia.skyeasy.task.di.module.ReportListModule;

import dagger.Component;

@ActivityScope
@Component(modules = ReportListModule.class, dependencies = AppComponent.class)
public interface ReportListComponent {

    void inject(ReportListActivity activity);

}
