/*
 * Binds the timeout task screen's view, given at construction, and builds a TimeoutModel from the
 * injected ServiceManager and CacheManager. Both bindings are under activity scope.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.TimeoutContract;
import com.obbetia.skyeasy.task.mvp.model.TimeoutModel;

import dagger.Module;
import dagger.Provides;

@Module
public class TimeoutModule {
    /**
     * Returned unchanged by the view provider. A null is only caught when its factory checks the
     * result.
     */
    private TimeoutContract.View view;

    public TimeoutModule(TimeoutContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    TimeoutContract.View provideTimeoutContractView(){
        return this.view;
    }
    @ActivityScope
    @Provides
    TimeoutContract.Model provideTimeoutContractModel(ServiceManager serviceManager, CacheManager cacheManager){
        return new TimeoutModel(serviceManager,cacheManager);
    }
}
