/*
 * Declares the activity-scoped contract that DaggerTaskMainComponent implements: TaskMainModule
 * plus AppComponent supply the objects that inject() places into TaskMainActivity.
 */
package com.obbetia.skyeasy.task.di.component;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.task.TaskMainActivity;
import com.obbetia.skyeasy.task.di.module.TaskMainModule;

import dagger.Component;

/**
 * @Description : 任务主活动的dagger
 */
@ActivityScope
@Component(modules = TaskMainModule.class, dependencies = AppComponent.class)
public interface TaskMainComponent {

    void inject(TaskMainActivity activity);


}
