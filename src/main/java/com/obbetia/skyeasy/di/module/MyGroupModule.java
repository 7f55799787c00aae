/*
 * Dagger module for the group screen at FragmentScope. It returns the view passed to the
 * constructor and builds a MyGroupModel from the supplied ServiceManager and CacheManager.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.contract.MyGroupContract;
import com.obbetia.skyeasy.mvp.model.MyGroupModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Provides;

@dagger.Module
public class MyGroupModule {

    private MyGroupContract.View view;

    public MyGroupModule(MyGroupContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    MyGroupContract.View provideMyGroupView() {
        return this.view;
    }

    /**
     * Constructs a new model per call; reuse inside one fragment relies on the FragmentScope
     * binding.
     */
    @FragmentScope
    @Provides
    MyGroupContract.Model provideMyGroupModel(ServiceManager serviceManager, CacheManager cacheManager) {
        return new MyGroupModel(serviceManager, cacheManager);
    }

}
