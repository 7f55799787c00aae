/*
 * Dagger module for the conference view. It returns the view given to its constructor and builds a
 * MyConferenceModel from the injected ServiceManager and CacheManager, both bound under
 * FragmentScope.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.contract.MyConferenceContract;
import com.obbetia.skyeasy.mvp.model.MyConferenceModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Provides;

@dagger.Module
public class MyConferenceModule {

    private MyConferenceContract.View view;

    public MyConferenceModule(MyConferenceContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    MyConferenceContract.View provideMyConferenceView() {
        return this.view;
    }

    /**
     * The method makes a new model on each call; any reuse within a fragment comes from the
     * FragmentScope binding.
     */
    @FragmentScope
    @Provides
    MyConferenceContract.Model provideMyConferenceModel(ServiceManager serviceManager, CacheManager cacheManager) {
        return new MyConferenceModel(serviceManager, cacheManager);
    }

}
