/*
 * Holds the TaskDetailContract.View it is constructed with and offers it as an activity-scoped
 * binding. It also offers a TaskDetailModel built from the graph's ServiceManager and
 * CacheManager.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.TaskDetailContract;
import com.obbetia.skyeasy.task.mvp.model.TaskDetailModel;

import dagger.Module;
import dagger.Provides;

@Module
public class TaskDetailModule {
    /**
     * Stored unchecked: a null here passes construction but fails once the view factory's get
     * checks it.
     */
    private TaskDetailContract.View view;

    public TaskDetailModule(TaskDetailContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    TaskDetailContract.View provideTaskDetailView() {
        return view;
    }

    @ActivityScope
    @Provides
    TaskDetailContract.Model provideTaskDetailModel(ServiceManager serviceManager, CacheManager cacheManager) {
        // Builds a new model on every call; the module itself caches nothing.
        return new TaskDetailModel(serviceManager, cacheManager);
    }
}
