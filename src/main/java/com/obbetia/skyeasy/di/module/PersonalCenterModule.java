/*
 * Dagger module for the personal center screen at FragmentScope. It returns the view passed to its
 * constructor and builds a PersonalCenterModel from the ServiceManager and CacheManager the graph
 * supplies.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.contract.PersonalCenterContract;
import com.obbetia.skyeasy.mvp.model.PersonalCenterModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Provides;

@dagger.Module
public class PersonalCenterModule {

    private PersonalCenterContract.View view;

    public PersonalCenterModule(PersonalCenterContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    PersonalCenterContract.View providePersonalCenterView() {
        return this.view;
    }

    /**
     * The method creates a new model per call; any reuse within a fragment comes from the
     * FragmentScope binding.
     */
    @FragmentScope
    @Provides
    PersonalCenterContract.Model providePersonalCenterModel(ServiceManager serviceManager, CacheManager cacheManager) {
        return new PersonalCenterModel(serviceManager, cacheManager);
    }

}
