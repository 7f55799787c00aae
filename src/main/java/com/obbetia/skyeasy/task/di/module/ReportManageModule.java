/*
 * Supplies the report-management screen's view and model to the dependency graph through methods
 * named provideMainView and provideMainModel. Both are marked ActivityScope, and the model wraps
 * the shared service and cache managers.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.ReportManageContract;
import com.obbetia.skyeasy.task.mvp.model.ReportManageModel;

import dagger.Module;
import dagger.Provides;

@Module
public class ReportManageModule {
    /**
     * Set by the constructor and returned unchanged; a null here is handed back by provideMainView
     * without a check.
     */
    private ReportManageContract.View view;

    public ReportManageModule(ReportManageContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ReportManageContract.View provideMainView() {
        return view;
    }

    @ActivityScope
    @Provides
    ReportManageContract.Model provideMainModel( ServiceManager serviceManager, CacheManager cacheManager){
        // Every call creates a new management model from the two managers.
        return new ReportManageModel(serviceManager, cacheManager);
    }
}
