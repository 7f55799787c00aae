/*
 * Declares an activity-scoped graph for TaskDetailActivity that combines TaskDetailModule with the
 * AppComponent's exposed objects; inject() fills that activity's injected fields.
 */
package com.obbetia.skyeasy.task.di.component;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.task.activitys.TaskDetailActivity;
import com.obbetia.skyeasy.task.di.module.TaskDetailModule;

import dagger.Component;

@ActivityScope
@Component(modules = TaskDetailModule.class, dependencies = AppComponent.class)
public interface TaskDetailComponent {



    void inject(TaskDetailActivity activity);

}
