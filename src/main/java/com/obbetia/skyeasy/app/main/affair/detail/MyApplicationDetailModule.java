/*
 * Dagger module for the detail screen. It keeps the view passed to its constructor and supplies
 * it, together with a MyApplicationDetailModel built from the injected service and cache managers,
 * to anything that asks for the contract types.
 */
package com.obbetia.skyeasy.app.main.affair.detail;

import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Provides;

@dagger.Module
public class MyApplicationDetailModule {
    private MyApplicationDetailContract.View view;

    /**
     * 构建MyApplicationDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MyApplicationDetailModule(MyApplicationDetailContract.View view) {
        this.view = view;
    }

    /**
     * FragmentScope makes the component reuse one provided value within that scope instead of
     * calling this method again.
     */
    @FragmentScope
    @Provides
    MyApplicationDetailContract.View provideMyWhereView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    MyApplicationDetailContract.Model provideMyWhereModel(ServiceManager serviceManager,CacheManager cacheManager ) {
        return new MyApplicationDetailModel(serviceManager, cacheManager);
    }
}
