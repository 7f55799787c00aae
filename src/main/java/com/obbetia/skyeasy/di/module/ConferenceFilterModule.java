/*
 * Binds the conference-filter screen's View and Model. The constructor's View is returned
 * unchanged, and the Model is a new ConferenceFilterModel that wraps the ServiceManager and
 * CacheManager taken from the graph.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.contract.ConferenceFilterContract;
import com.obbetia.skyeasy.mvp.model.ConferenceFilterModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Provides;

@dagger.Module
public class ConferenceFilterModule {

    private ConferenceFilterContract.View view;

    /**
     * 构建ConferenceFilterModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public ConferenceFilterModule(ConferenceFilterContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ConferenceFilterContract.View provideConferenceFilterView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    ConferenceFilterContract.Model provideConferenceFilterModel(ServiceManager serviceManager, CacheManager cacheManager) {
        return new ConferenceFilterModel(serviceManager, cacheManager);
    }

}
