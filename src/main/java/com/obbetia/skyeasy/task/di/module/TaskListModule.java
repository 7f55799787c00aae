/*
 * Keeps the TaskListContract.View given to its constructor and exposes it as an activity-scoped
 * binding. It also exposes a TaskListModel built from the graph's ServiceManager and CacheManager.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.TaskListContract;
import com.obbetia.skyeasy.task.mvp.model.TaskListModel;

import dagger.Module;
import dagger.Provides;

@Module
public class TaskListModule {
    private TaskListContract.View view;

    public TaskListModule(TaskListContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    TaskListContract.View provideTeamTaskView() {
        return view;
    }

    @ActivityScope
    @Provides
    TaskListContract.Model provideTeamTaskModel(ServiceManager serviceManager, CacheManager cacheManager) {
        // Constructs a fresh TaskListModel per call; the module holds no model of its own.
        return new TaskListModel(serviceManager, cacheManager);
    }
}
