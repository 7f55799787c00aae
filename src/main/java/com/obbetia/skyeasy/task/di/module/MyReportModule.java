/*
 * Supplies the personal-report screen's view and model to the dependency graph: the view comes
 * from the constructor, the model from the shared service and cache managers.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.MyReportContract;
import com.obbetia.skyeasy.task.mvp.model.MyReportModel;

import dagger.Module;
import dagger.Provides;

@Module
public class MyReportModule {


    /**
     * Kept for the module's life; a null here is not checked until the view factory asks for it.
     */
    private MyReportContract.View view;

    public MyReportModule(MyReportContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    MyReportContract.View provideMyReportView(){
        return this.view;
    }

    @FragmentScope
    @Provides
    MyReportContract.Model provideMyReportModel( ServiceManager serviceManager, CacheManager cacheManager){
        // Every call constructs a separate model instance.
        return new MyReportModel( serviceManager, cacheManager);
    }
}
