package com.obbetia.skyeasy.mvp.model.api.cache;

import com.obbetia.skyeasy.mvp.model.entity.User;

import io.rx_cache.DynamicKey;
import io.rx_cache.EvictProvider;
import io.rx_cache.LifeCache;
import io.rx_cache.Reply;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * RxCache implements these declarations. On a miss or after expiry, oUsers supplies the data.
 * Passing EvictProvider(true) drops the cached list early.
 */
public interface CommonCache {

   /**
    * Caches the user list for two minutes, keyed by the given dynamic key.
    */
   @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES)
   Observable<Reply<List<User>>> getUsers(Observable<List<User>> oUsers,
                                          DynamicKey idLastUserQueried, EvictProvider evictProvider);

}
