/*
 * Supplies ConferenceFilterContract.Model by drawing a ServiceManager and a CacheManager from
 * their providers and handing both to ConferenceFilterModule.provideConferenceFilterModel. Only
 * the module and the two providers are kept, so each get() produces another module call and
 * another Model. Any sharing of one instance must come from outside this class.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.ConferenceFilterContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConferenceFilterModule_ProvideConferenceFilterModelFactory
        implements Factory<ConferenceFilterContract.Model> {
    private final ConferenceFilterModule module;

    private final Provider<ServiceManager> serviceManagerProvider;

    private final Provider<CacheManager> cacheManagerProvider;

    public ConferenceFilterModule_ProvideConferenceFilterModelFactory(
            ConferenceFilterModule module,
            Provider<ServiceManager> serviceManagerProvider,
            Provider<CacheManager> cacheManagerProvider) {
        // These asserts fire only when assertions are enabled. Otherwise nulls are accepted here
        // and fail later as a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert serviceManagerProvider != null;
        this.serviceManagerProvider = serviceManagerProvider;
        assert cacheManagerProvider != null;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    @Override
    public ConferenceFilterContract.Model get() {
        // The service manager provider runs first, then the cache manager provider. A null Model
        // returned by the module throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideConferenceFilterModel(
                        serviceManagerProvider.get(), cacheManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that does the same as the constructor, typed as Factory for callers that
     * only call get().
     */
    public static Factory<ConferenceFilterContract.Model> create(
            ConferenceFilterModule module,
            Provider<ServiceManager> serviceManagerProvider,
            Provider<CacheManager> cacheManagerProvider) {
        return new ConferenceFilterModule_ProvideConferenceFilterModelFactory(
                module, serviceManagerProvider, cacheManagerProvider);
    }
}
