/*
 * A factory that, on each get(), fetches the Application and returns its cache directory through
 * ClientModule.provideCacheFile.
 */
package com.obbetia.skyeasy.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class ClientModule_ProvideCacheFileFactory implements Factory<File> {
  private final ClientModule module;

  private final Provider<Application> applicationProvider;

  public ClientModule_ProvideCacheFileFactory(ClientModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    // The Application provider runs first, then the module; a null directory throws
    // NullPointerException here instead of being passed on to the cache providers.
    return Preconditions.checkNotNull(
        module.provideCacheFile(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<File> create(ClientModule module, Provider<Application> applicationProvider) {
    return new ClientModule_ProvideCacheFileFactory(module, applicationProvider);
  }
}
