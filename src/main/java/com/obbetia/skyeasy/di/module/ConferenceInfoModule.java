/*
 * Binds the conference-info screen's View and Model. The View passed to the constructor is
 * returned as is, and the Model is a new ConferenceInfoModel built from the graph's ServiceManager
 * and CacheManager.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.contract.ConferenceInfoContract;
import com.obbetia.skyeasy.mvp.model.ConferenceInfoModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Provides;

@dagger.Module
public class ConferenceInfoModule {

    private ConferenceInfoContract.View view;

    /**
     * 构建ConferenceInfoModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public ConferenceInfoModule(ConferenceInfoContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ConferenceInfoContract.View provideConferenceInfoView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    ConferenceInfoContract.Model provideConferenceInfoModel(ServiceManager serviceManager, CacheManager cacheManager) {
        return new ConferenceInfoModel(serviceManager, cacheManager);
    }

}
