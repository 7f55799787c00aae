/*
 * Gives Dagger the conference-list screen's dependencies: the view passed to the constructor, and
 * a ConferenceListModel built from ServiceManager and CacheManager. Both bindings are annotated
 * with ActivityScope.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.contract.ConferenceListContract;
import com.obbetia.skyeasy.mvp.model.ConferenceListModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Provides;

@dagger.Module
public class ConferenceListModule {

    /**
     * Set once by the constructor and never reassigned. A null here is not rejected until the view
     * factory's null check runs when the view is requested.
     */
    private ConferenceListContract.View view;

    /**
     * 构建ConferenceListModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public ConferenceListModule(ConferenceListContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ConferenceListContract.View provideConferenceListView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    ConferenceListContract.Model provideConferenceListModel(ServiceManager serviceManager, CacheManager cacheManager) {
        return new ConferenceListModel(serviceManager, cacheManager);
    }

}
