/*
 * Factory for the subtitle-push model. Each request pulls a ServiceManager and a CacheManager from
 * their providers and passes both to the module's provideSubtitlePushModel. The module and both
 * providers are fixed at construction, and create is a static shortcut for the constructor. get
 * stores nothing itself, so any reuse of one model across calls has to come from a scoping wrapper
 * around this factory.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.SubtitlePushContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubtitlePushModule_ProvideSubtitlePushModelFactory implements Factory<SubtitlePushContract.Model> {
  private final SubtitlePushModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public SubtitlePushModule_ProvideSubtitlePushModelFactory(
      SubtitlePushModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These null checks run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored and fails later, inside get.
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public SubtitlePushContract.Model get() {
    // Both dependencies are fetched from their providers on every call, service manager first. A
    // null result from the module throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideSubtitlePushModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubtitlePushContract.Model> create(
      SubtitlePushModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new SubtitlePushModule_ProvideSubtitlePushModelFactory(
        module, serviceManagerProvider, cacheManagerProvider);
  }
}
