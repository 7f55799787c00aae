package com.obbetia.skyeasy.mvp.base;

import com.obbetia.skyeasy.http.BaseCacheManager;
import com.obbetia.skyeasy.http.BaseServiceManager;

/**
 * Base of every model: the app-wide service and cache managers its calls go through.
 */
public class BaseModel<S extends BaseServiceManager, C extends BaseCacheManager> {
    protected S mServiceManager;
    protected C mCacheManager;

    public BaseModel(S serviceManager, C cacheManager) {
        this.mServiceManager = serviceManager;
        this.mCacheManager = cacheManager;
    }
}
