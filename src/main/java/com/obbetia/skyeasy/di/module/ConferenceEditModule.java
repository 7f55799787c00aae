/*
 * Binds the conference-edit screen's View and Model. The View from the constructor is handed back
 * as is, and the Model is a fresh ConferenceEditModel built on the graph's ServiceManager and
 * CacheManager.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.contract.ConferenceEditContract;
import com.obbetia.skyeasy.mvp.model.ConferenceEditModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Provides;

@dagger.Module
public class ConferenceEditModule {

    private ConferenceEditContract.View view;

    /**
     * 构建ConferenceEditModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public ConferenceEditModule(ConferenceEditContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ConferenceEditContract.View provideConferenceEditView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    ConferenceEditContract.Model provideConferenceEditModel(ServiceManager serviceManager, CacheManager cacheManager) {
        return new ConferenceEditModel(serviceManager, cacheManager);
    }

}
