/*
 * Binds UserInfoContract's View and Model. The View comes from the constructor and is returned
 * unchanged, and the Model is a new UserInfoModel over the graph's ServiceManager and
 * CacheManager.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.contract.UserInfoContract;
import com.obbetia.skyeasy.mvp.model.UserInfoModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Provides;

@dagger.Module
public class UserInfoModule {

    private UserInfoContract.View view;

    /**
     * 构建UserInfoModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public UserInfoModule(UserInfoContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    UserInfoContract.View provideUserView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    UserInfoContract.Model provideUserModel(ServiceManager serviceManager, CacheManager cacheManager) {
        return new UserInfoModel(serviceManager, cacheManager);
    }

}
