/*
 * Binds CommonCache as a singleton, which the RxCache instance builds from the CommonCache
 * interface through using().
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;

import dagger.Module;
import dagger.Provides;

import io.rx_cache.internal.RxCache;

import javax.inject.Singleton;

@Module
public class CacheModule {

    @Singleton
    @Provides
    CommonCache provideCommonService(RxCache rxCache) {
        return rxCache.using(CommonCache.class);
    }
}
