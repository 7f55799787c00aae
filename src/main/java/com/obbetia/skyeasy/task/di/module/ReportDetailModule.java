/*
 * Supplies the report-detail screen's view and model to the dependency graph. The view is taken
 * from the constructor, and the model wraps the shared service and cache managers; both methods
 * carry ActivityScope rather than FragmentScope.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.ReportDetailContract;
import com.obbetia.skyeasy.task.mvp.model.ReportDetailModel;

import dagger.Module;
import dagger.Provides;

@Module
public class ReportDetailModule {

    /**
     * Set once in the constructor; a null stored here passes through and is rejected by the view
     * factory.
     */
    private ReportDetailContract.View view;

    public ReportDetailModule(ReportDetailContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ReportDetailContract.View provideReportDetailView(){
        return view;
    }

    @ActivityScope
    @Provides
    ReportDetailContract.Model provideReportDetailModel( ServiceManager serviceManager, CacheManager cacheManager){
        // Returns a freshly constructed model on every call.
        return new ReportDetailModel( serviceManager, cacheManager);
    }
}
