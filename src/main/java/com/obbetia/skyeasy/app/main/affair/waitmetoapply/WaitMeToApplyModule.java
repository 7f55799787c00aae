/*
 * Supplies the fragment's view and a model built from the app's service and cache managers. Both
 * provide methods are fragment-scoped, so one component hands out one view and one model.
 */
package com.obbetia.skyeasy.app.main.affair.waitmetoapply;

import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Provides;

@dagger.Module
public class WaitMeToApplyModule {
    private WaitMeToApplyContract.View view;
    public WaitMeToApplyModule(WaitMeToApplyContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    WaitMeToApplyContract.View provideOtherWhereView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    WaitMeToApplyContract.Model provideOtherWhereModel(ServiceManager serviceManager, CacheManager cacheManager) {
        return new WaitMeToApplyModel(serviceManager, cacheManager);
    }
}
