/*
 * Dagger factory for CacheManager. Each call to get builds one from the CommonCache provider, then
 * runs it through the members injector before returning it.
 */
package com.obbetia.skyeasy.mvp.model.api.cache;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CacheManager_Factory implements Factory<CacheManager> {
  private final MembersInjector<CacheManager> cacheManagerMembersInjector;
  private final Provider<CommonCache> commonCacheProvider;

  public CacheManager_Factory(
      MembersInjector<CacheManager> cacheManagerMembersInjector,
      Provider<CommonCache> commonCacheProvider) {
    // These asserts catch null dependencies only when assertions are enabled; otherwise a null
    // fails later, inside get.
    assert cacheManagerMembersInjector != null;
    this.cacheManagerMembersInjector = cacheManagerMembersInjector;
    assert commonCacheProvider != null;
    this.commonCacheProvider = commonCacheProvider;
  }

  @Override
  public CacheManager get() {
    // A new instance is built on every call, so whether it is reused depends on whatever calls
    // this factory.
    return MembersInjectors.injectMembers(
        cacheManagerMembersInjector, new CacheManager(commonCacheProvider.get()));
  }

  /**
   * Static shortcut that calls the constructor with the same arguments.
   */
  public static Factory<CacheManager> create(
      MembersInjector<CacheManager> cacheManagerMembersInjector,
      Provider<CommonCache> commonCacheProvider) {
    return new CacheManager_Factory(cacheManagerMembersInjector, commonCacheProvider);
  }
}
