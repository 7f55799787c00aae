/*
 * Binds the main screen's View and Model. The View given to the constructor is returned unchanged,
 * and the Model is a new MainModel built from the graph's ServiceManager and CacheManager.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.contract.MainContract;
import com.obbetia.skyeasy.mvp.model.MainModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Provides;

@dagger.Module
public class MainModule {

    private MainContract.View view;

    /**
     * 构建MainModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public MainModule(MainContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MainContract.View provideMainView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    MainContract.Model provideMainModel(ServiceManager serviceManager, CacheManager cacheManager) {
        return new MainModel(serviceManager, cacheManager);
    }

}
