/*
 * Stores the TaskMainContract.View it is given and offers it as an activity-scoped binding. It
 * also offers a TaskMainModel built from the graph's ServiceManager and CacheManager.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.TaskMainContract;
import com.obbetia.skyeasy.task.mvp.model.TaskMainModel;

import dagger.Module;
import dagger.Provides;

@Module
public class TaskMainModule {
    private TaskMainContract.View view;

    public TaskMainModule(TaskMainContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    TaskMainContract.View provideMainView() {
        return view;
    }

    @ActivityScope
    @Provides
    TaskMainContract.Model provideMainModel(ServiceManager serviceManager, CacheManager cacheManager) {
        // Every call builds a new TaskMainModel.
        return new TaskMainModel(serviceManager, cacheManager);
    }
}
