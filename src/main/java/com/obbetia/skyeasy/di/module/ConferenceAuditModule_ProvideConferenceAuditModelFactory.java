/*
 * Supplies ConferenceAuditContract.Model by drawing a ServiceManager and a CacheManager from their
 * providers and passing both to ConferenceAuditModule.provideConferenceAuditModel. Only the module
 * and the providers are held, so each get() asks the module for a new Model. Sharing one instance
 * has to be arranged outside this class.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.ConferenceAuditContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConferenceAuditModule_ProvideConferenceAuditModelFactory
        implements Factory<ConferenceAuditContract.Model> {
    private final ConferenceAuditModule module;

    private final Provider<ServiceManager> serviceManagerProvider;

    private final Provider<CacheManager> cacheManagerProvider;

    public ConferenceAuditModule_ProvideConferenceAuditModelFactory(
            ConferenceAuditModule module,
            Provider<ServiceManager> serviceManagerProvider,
            Provider<CacheManager> cacheManagerProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null argument is stored,
        // and it surfaces as a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert serviceManagerProvider != null;
        this.serviceManagerProvider = serviceManagerProvider;
        assert cacheManagerProvider != null;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    @Override
    public ConferenceAuditContract.Model get() {
        // The service manager is fetched before the cache manager. A null Model from the module
        // becomes a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideConferenceAuditModel(
                        serviceManagerProvider.get(), cacheManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that does the same as the constructor, typed as Factory for callers that
     * need only get().
     */
    public static Factory<ConferenceAuditContract.Model> create(
            ConferenceAuditModule module,
            Provider<ServiceManager> serviceManagerProvider,
            Provider<CacheManager> cacheManagerProvider) {
        return new ConferenceAuditModule_ProvideConferenceAuditModelFactory(
                module, serviceManagerProvider, cacheManagerProvider);
    }
}
