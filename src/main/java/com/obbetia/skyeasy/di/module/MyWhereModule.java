/*
 * Dagger module for the MyWhere screen at FragmentScope. It returns the view given to the
 * constructor and builds a MyWhereModel from the injected ServiceManager and CacheManager.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.contract.MyWhereContract;
import com.obbetia.skyeasy.mvp.model.MyWhereModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Provides;

@dagger.Module
public class MyWhereModule {

    private MyWhereContract.View view;

    public MyWhereModule(MyWhereContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    MyWhereContract.View provideMyWhereView() {
        return this.view;
    }

    /**
     * A fresh model is created on each call; sharing within a fragment comes from the
     * FragmentScope binding.
     */
    @FragmentScope
    @Provides
    MyWhereContract.Model provideMyWhereModel(ServiceManager serviceManager, CacheManager cacheManager) {
        return new MyWhereModel(serviceManager, cacheManager);
    }

}
