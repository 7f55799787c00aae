/*
 * Dagger module for the group edit screen, bound at ActivityScope. It exposes the view supplied to
 * its constructor and creates a MyGroupEditModel from the injected ServiceManager and
 * CacheManager.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.contract.MyGroupEditContract;
import com.obbetia.skyeasy.mvp.model.MyGroupEditModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Provides;

@dagger.Module
public class MyGroupEditModule {

    private MyGroupEditContract.View view;

    public MyGroupEditModule(MyGroupEditContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MyGroupEditContract.View provideMyGroupEditView() {
        return this.view;
    }

    /**
     * A new model is built on each call; sharing across one activity comes from the ActivityScope
     * binding.
     */
    @ActivityScope
    @Provides
    MyGroupEditContract.Model provideMyGroupEditModel(ServiceManager serviceManager, CacheManager cacheManager) {
        return new MyGroupEditModel(serviceManager, cacheManager);
    }

}
