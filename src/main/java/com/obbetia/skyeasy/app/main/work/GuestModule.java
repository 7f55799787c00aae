/*
 * Supplies the guest screen's View and Model to GuestComponent. The View is the instance passed to
 * the constructor, and the Model is built from the injected ServiceManager and CacheManager.
 */
package com.obbetia.skyeasy.app.main.work;

import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Provides;

@dagger.Module
public class GuestModule {
    private GuestContract.View view;

    /**
     * 构建GuestModule时,将View的实现类传进来,这样就可以提供View的实现类
     *
     * @param view
     */
    public GuestModule(GuestContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    GuestContract.View provideMyWhereView() {
        return this.view;
    }

    /**
     * Constructs a new GuestModel each time Dagger calls this method.
     */
    @FragmentScope
    @Provides
    GuestContract.Model provideMyWhereModel(ServiceManager serviceManager, CacheManager cacheManager) {
        return new GuestModel(serviceManager, cacheManager);
    }
}
