/*
 * Declares the activity-scoped graph that DaggerTaskListComponent implements, joining
 * TaskListModule to AppComponent so inject() can give TaskListActivity its presenter.
 */
package com.obbetia.skyeasy.task.di.component;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.task.activitys.TaskListActivity;
import com.obbetia.skyeasy.task.di.module.TaskListModule;

import dagger.Component;

@ActivityScope
@Component(modules = TaskListModule.class, dependencies = AppComponent.class)
public interface TaskListComponent {

    void inject(TaskListActivity activity);
}
