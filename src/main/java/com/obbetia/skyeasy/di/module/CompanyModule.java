/*
 * Binds the Company screen's View and Model for a component. The View is whatever was passed to
 * the constructor, and the Model is a CompanyModel built from the graph's ServiceManager and
 * CacheManager.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.contract.CompanyContract;
import com.obbetia.skyeasy.mvp.model.CompanyModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Provides;

@dagger.Module
public class CompanyModule {

    private CompanyContract.View view;

    /**
     * 构建CompanyModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public CompanyModule(CompanyContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CompanyContract.View provideUserView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    CompanyContract.Model provideUserModel(ServiceManager serviceManager, CacheManager cacheManager) {
        return new CompanyModel(serviceManager, cacheManager);
    }

}
