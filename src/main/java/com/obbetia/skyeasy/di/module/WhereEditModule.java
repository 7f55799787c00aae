/*
 * Binds the where-edit screen's view, given at construction, and builds a WhereEditModel from the
 * injected ServiceManager and CacheManager. Each binding is scoped to the activity.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.contract.WhereEditContract;
import com.obbetia.skyeasy.mvp.model.WhereEditModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Module;
import dagger.Provides;

@Module
public class WhereEditModule {
    /**
     * Stored without checks. Its view factory throws if the view is null when requested.
     */
    private WhereEditContract.View view;

    public WhereEditModule(WhereEditContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    WhereEditContract.View provideWhereEditView(){
        return view;
    }

    @ActivityScope
    @Provides
    WhereEditContract.Model provideWhereEditModel(ServiceManager serviceManager, CacheManager cacheManager){
        return new WhereEditModel(serviceManager,cacheManager);
    }
}
