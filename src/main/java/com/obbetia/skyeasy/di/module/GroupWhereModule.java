/*
 * Gives Dagger the GroupWhere screen's dependencies: the view passed to the constructor, and a
 * GroupWhereModel built from ServiceManager and CacheManager. Both bindings are annotated with
 * ActivityScope.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.contract.GroupWhereContract;
import com.obbetia.skyeasy.mvp.model.GroupWhereModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Provides;

@dagger.Module
public class GroupWhereModule {

    /**
     * Held from construction on and returned as-is by provideGroupWhereView, so a null view passes
     * through to the factory's check.
     */
    private GroupWhereContract.View view;

    /**
     * 构建GroupWhereModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public GroupWhereModule(GroupWhereContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    GroupWhereContract.View provideGroupWhereView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    GroupWhereContract.Model provideGroupWhereModel(ServiceManager serviceManager, CacheManager cacheManager) {
        return new GroupWhereModel(serviceManager, cacheManager);
    }

}
