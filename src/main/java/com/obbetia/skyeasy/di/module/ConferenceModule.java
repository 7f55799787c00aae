/*
 * Gives Dagger the conference screen's dependencies: the view passed to the constructor, and a
 * ConferenceModel built from ServiceManager and CacheManager. Both bindings are annotated with
 * FragmentScope.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.contract.ConferenceContract;
import com.obbetia.skyeasy.mvp.model.ConferenceModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Provides;

@dagger.Module
public class ConferenceModule {

    /**
     * Set once by the constructor. provideConferenceView returns this same object every time, null
     * included.
     */
    private ConferenceContract.View view;

    /**
     * 构建ConferenceModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public ConferenceModule(ConferenceContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ConferenceContract.View provideConferenceView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    ConferenceContract.Model provideConferenceModel(ServiceManager serviceManager, CacheManager cacheManager) {
        return new ConferenceModel(serviceManager, cacheManager);
    }

}
