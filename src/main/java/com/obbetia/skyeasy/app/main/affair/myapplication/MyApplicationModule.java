/*
 * Supplies the fragment-scoped View and Model for this screen. The View is the instance passed to
 * the constructor, and the Model is a MyApplicationModel built from the app's service and cache
 * managers.
 */
package com.obbetia.skyeasy.app.main.affair.myapplication;

import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Module;
import dagger.Provides;

@Module
public class MyApplicationModule {
    private MyApplicationContract.View view;

    public MyApplicationModule(MyApplicationContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    MyApplicationContract.View provideMyWhereView() {
        return view;
    }

    @FragmentScope
    @Provides
    MyApplicationContract.Model provideMyWhereModel(ServiceManager serviceManager, CacheManager cacheManager) {
        return new MyApplicationModel(serviceManager, cacheManager);
    }

}
