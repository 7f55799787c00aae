/*
 * Gives Dagger the conference-message screen's dependencies: the view passed in at construction,
 * and a ConferenceMsgModel made from ServiceManager and CacheManager. Both bindings are annotated
 * with FragmentScope.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.contract.ConferenceMsgContract;
import com.obbetia.skyeasy.mvp.model.ConferenceMsgModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Provides;

@dagger.Module
public class ConferenceMsgModule {

    /**
     * Never reassigned after the constructor, so provideConferenceMsgView returns one object for
     * the module's lifetime. Null is not rejected here.
     */
    private ConferenceMsgContract.View view;

    /**
     * 构建ConferenceMsgModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public ConferenceMsgModule(ConferenceMsgContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ConferenceMsgContract.View provideConferenceMsgView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    ConferenceMsgContract.Model provideConferenceMsgModel(ServiceManager serviceManager, CacheManager cacheManager) {
        return new ConferenceMsgModel(serviceManager, cacheManager);
    }

}
