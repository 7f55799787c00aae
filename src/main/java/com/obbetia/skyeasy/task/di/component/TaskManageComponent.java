/*
 * Declares the activity-scoped graph implemented by DaggerTaskManageComponent, joining
 * TaskManageModule to AppComponent so inject() can set up TaskManageActivity.
 */
package com.obbetia.skyeasy.task.di.component;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.task.activitys.TaskManageActivity;
import com.obbetia.skyeasy.task.di.module.TaskManageModule;

import dagger.Component;

@ActivityScope
@Component(modules = TaskManageModule.class, dependencies = AppComponent.class)
public interface TaskManageComponent {
    void inject(TaskManageActivity activity);
}
