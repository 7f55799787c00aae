/*
 * Dagger module for the OtherWhere screen at FragmentScope. It hands back the view given to its
 * constructor and constructs an OtherWhereModel from the injected ServiceManager and CacheManager.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.contract.OtherWhereContract;
import com.obbetia.skyeasy.mvp.model.OtherWhereModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Provides;

@dagger.Module
public class OtherWhereModule {

    private OtherWhereContract.View view;

    public OtherWhereModule(OtherWhereContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    OtherWhereContract.View provideOtherWhereView() {
        return this.view;
    }

    /**
     * Each call makes a new model; reuse within one fragment comes from the FragmentScope binding.
     */
    @FragmentScope
    @Provides
    OtherWhereContract.Model provideOtherWhereModel(ServiceManager serviceManager, CacheManager cacheManager) {
        return new OtherWhereModel(serviceManager, cacheManager);
    }

}
