/*
 * Keeps the TaskManageContract.View it is built with, which TaskManageActivity supplies as itself.
 * It offers that view, and a TaskManageModel made from the graph's ServiceManager and
 * CacheManager, as activity-scoped bindings.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.TaskManageContract;
import com.obbetia.skyeasy.task.mvp.model.TaskManageModel;

import dagger.Module;
import dagger.Provides;

@Module
public class TaskManageModule {
    private TaskManageContract.View view;

    public TaskManageModule(TaskManageContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    TaskManageContract.View provideMainView() {
        return view;
    }

    @ActivityScope
    @Provides
    TaskManageContract.Model provideMainModel(ServiceManager serviceManager, CacheManager cacheManager) {
        // Builds a fresh TaskManageModel per call; the module keeps none.
        return new TaskManageModel(serviceManager, cacheManager);
    }
}
