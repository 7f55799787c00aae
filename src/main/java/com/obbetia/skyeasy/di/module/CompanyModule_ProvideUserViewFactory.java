/*
 * Supplies the Company screen's View by calling CompanyModule.provideUserView, which returns the
 * View given to the module's constructor.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.CompanyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompanyModule_ProvideUserViewFactory implements Factory<CompanyContract.View> {
  private final CompanyModule module;

  public CompanyModule_ProvideUserViewFactory(CompanyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CompanyContract.View get() {
    // A module built with a null view fails here with NullPointerException, not when it is
    // constructed.
    return Preconditions.checkNotNull(
        module.provideUserView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompanyContract.View> create(CompanyModule module) {
    return new CompanyModule_ProvideUserViewFactory(module);
  }
}
