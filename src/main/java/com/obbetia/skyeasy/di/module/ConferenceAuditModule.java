/*
 * Binds the conference-audit screen's View and Model. The View given to the constructor is
 * returned unchanged, and the Model is a new ConferenceAuditModel over the graph's ServiceManager
 * and CacheManager.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.contract.ConferenceAuditContract;
import com.obbetia.skyeasy.mvp.model.ConferenceAuditModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Provides;

@dagger.Module
public class ConferenceAuditModule {

    private ConferenceAuditContract.View view;

    /**
     * 构建ConferenceAuditModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public ConferenceAuditModule(ConferenceAuditContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ConferenceAuditContract.View provideConferenceAuditView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    ConferenceAuditContract.Model provideConferenceAuditModel(ServiceManager serviceManager, CacheManager cacheManager) {
        return new ConferenceAuditModel(serviceManager, cacheManager);
    }

}
