/*
 * Builds CompanyPresenter instances: each get() pulls a model, view and RxErrorHandler from their
 * providers, constructs a new presenter with them and runs the members injector on it before
 * returning it. The static create method only wraps the constructor.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.mvp.contract.CompanyContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CompanyPresenter_Factory implements Factory<CompanyPresenter> {
  private final MembersInjector<CompanyPresenter> companyPresenterMembersInjector;
  private final Provider<CompanyContract.Model> modelProvider;
  private final Provider<CompanyContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> handlerProvider;

  public CompanyPresenter_Factory(
      MembersInjector<CompanyPresenter> companyPresenterMembersInjector,
      Provider<CompanyContract.Model> modelProvider,
      Provider<CompanyContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert companyPresenterMembersInjector != null;
    this.companyPresenterMembersInjector = companyPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public CompanyPresenter get() {
    // No caching here: every call constructs a new presenter and resolves all three providers
    // again.
    return MembersInjectors.injectMembers(
        companyPresenterMembersInjector,
        new CompanyPresenter(
            modelProvider.get(), rootViewProvider.get(), handlerProvider.get()));
  }

  public static Factory<CompanyPresenter> create(
      MembersInjector<CompanyPresenter> companyPresenterMembersInjector,
      Provider<CompanyContract.Model> modelProvider,
      Provider<CompanyContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new CompanyPresenter_Factory(
        companyPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider);
  }
}
