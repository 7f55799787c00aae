/*
 * Supplies ConferenceAuditPresenter instances: get() builds a new presenter from the current model
 * and view providers, then applies the members injector before returning it, and create only wraps
 * the constructor. Because the presenter's constructor creates its adapter and calls setAdapter on
 * the view, each get() also hands the view a fresh adapter.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.mvp.contract.ConferenceAuditContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConferenceAuditPresenter_Factory implements Factory<ConferenceAuditPresenter> {
  private final MembersInjector<ConferenceAuditPresenter>
      conferenceAuditPresenterMembersInjector;
  private final Provider<ConferenceAuditContract.Model> modelProvider;
  private final Provider<ConferenceAuditContract.View> rootViewProvider;

  public ConferenceAuditPresenter_Factory(
      MembersInjector<ConferenceAuditPresenter> conferenceAuditPresenterMembersInjector,
      Provider<ConferenceAuditContract.Model> modelProvider,
      Provider<ConferenceAuditContract.View> rootViewProvider) {
    // These asserts reject null arguments only when the JVM runs with assertions enabled.
    assert conferenceAuditPresenterMembersInjector != null;
    this.conferenceAuditPresenterMembersInjector = conferenceAuditPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public ConferenceAuditPresenter get() {
    return MembersInjectors.injectMembers(
        conferenceAuditPresenterMembersInjector,
        new ConferenceAuditPresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<ConferenceAuditPresenter> create(
      MembersInjector<ConferenceAuditPresenter> conferenceAuditPresenterMembersInjector,
      Provider<ConferenceAuditContract.Model> modelProvider,
      Provider<ConferenceAuditContract.View> rootViewProvider) {
    return new ConferenceAuditPresenter_Factory(
        conferenceAuditPresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
