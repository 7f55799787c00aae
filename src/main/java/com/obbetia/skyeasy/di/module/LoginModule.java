/*
 * Binds LoginContract's View and Model. The View comes from the constructor and is returned
 * unchanged, while the Model is a new LoginModel built on the graph's ServiceManager and
 * CacheManager.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.contract.LoginContract;
import com.obbetia.skyeasy.mvp.model.LoginModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Module;
import dagger.Provides;

/**
 * Shared by LoginComponent and PhoneLoginComponent: the login screen as view, LoginModel as model.
 */
@Module
public class LoginModule {
    private LoginContract.View view;

    public LoginModule(LoginContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LoginContract.View provideLoginView() {
        return view;
    }

    @ActivityScope
    @Provides
    LoginContract.Model provideLoginModel(ServiceManager serviceManager, CacheManager cacheManager) {
        return new LoginModel(serviceManager, cacheManager);
    }
}
