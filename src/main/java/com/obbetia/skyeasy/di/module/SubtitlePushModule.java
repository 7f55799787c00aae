/*
 * Binds the subtitle-push screen's view, passed in when the module is built, and builds a
 * SubtitlePushModel from the injected ServiceManager and CacheManager. Both bindings are
 * activity-scoped.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.contract.SubtitlePushContract;
import com.obbetia.skyeasy.mvp.model.SubtitlePushModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Module;
import dagger.Provides;

@Module
public class SubtitlePushModule {
    /**
     * Kept exactly as passed, null included. A null view only fails when the view factory requests
     * it.
     */
    private SubtitlePushContract.View view;

    public SubtitlePushModule(SubtitlePushContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SubtitlePushContract.View provideSubtitlePushView() {
        return view;
    }

    @ActivityScope
    @Provides
    SubtitlePushContract.Model provideSubtitlePushModel(ServiceManager serviceManager, CacheManager cacheManager){
        return new SubtitlePushModel(serviceManager,cacheManager);
    }
}
