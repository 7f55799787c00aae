/*
 * Supplies the report-list screen's view and model to the dependency graph, using the names
 * provideTeamReportView and provideTeamReportModel. Both are marked ActivityScope, and the model
 * is built from the shared service and cache managers.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.ReportListContract;
import com.obbetia.skyeasy.task.mvp.model.ReportListModel;

import dagger.Module;
import dagger.Provides;

@Module
public class ReportListModule {
    /**
     * Only the constructor assigns this; a null is returned as is and rejected later by the view
     * factory.
     */
    private ReportListContract.View view;

    public ReportListModule(ReportListContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ReportListContract.View provideTeamReportView() {
        return view;
    }

    @ActivityScope
    @Provides
    ReportListContract.Model provideTeamReportModel( ServiceManager serviceManager, CacheManager cacheManager){
        // Each call constructs a separate list model.
        return new ReportListModel(serviceManager, cacheManager);
    }
}
