/*
 * Produces a GroupWhereContract.Model for Dagger: get() takes a ServiceManager and a CacheManager
 * from the stored providers and hands them to GroupWhereModule.provideGroupWhereModel. The
 * constructor fixes the module and both providers, and create simply calls it.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.GroupWhereContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupWhereModule_ProvideGroupWhereModelFactory
        implements Factory<GroupWhereContract.Model> {
    private final GroupWhereModule module;

    private final Provider<ServiceManager> serviceManagerProvider;

    private final Provider<CacheManager> cacheManagerProvider;

    public GroupWhereModule_ProvideGroupWhereModelFactory(
            GroupWhereModule module,
            Provider<ServiceManager> serviceManagerProvider,
            Provider<CacheManager> cacheManagerProvider) {
        // These null checks need JVM assertions to be enabled. When they are off, a null module or
        // provider is stored and first fails inside get().
        assert module != null;
        this.module = module;
        assert serviceManagerProvider != null;
        this.serviceManagerProvider = serviceManagerProvider;
        assert cacheManagerProvider != null;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    @Override
    public GroupWhereContract.Model get() {
        // No instance is kept, so each call builds a new GroupWhereModel. A null result is turned
        // into a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideGroupWhereModel(
                        serviceManagerProvider.get(), cacheManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GroupWhereContract.Model> create(
            GroupWhereModule module,
            Provider<ServiceManager> serviceManagerProvider,
            Provider<CacheManager> cacheManagerProvider) {
        return new GroupWhereModule_ProvideGroupWhereModelFactory(
                module, serviceManagerProvider, cacheManagerProvider);
    }
}
