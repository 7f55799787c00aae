/*
 * Holds the single CommonCache that Dagger injects through the constructor. Models reach it
 * through getCommonCache.
 */
package com.obbetia.skyeasy.mvp.model.api.cache;

import com.obbetia.skyeasy.http.BaseCacheManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CacheManager extends BaseCacheManager {

    private CommonCache mCommonCache;

    @Inject
    public CacheManager(CommonCache commonCache){
        mCommonCache = commonCache;
    }

    public CommonCache getCommonCache() {
        return mCommonCache;
    }

}
