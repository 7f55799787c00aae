/*
 * Supplies SubtitlePushPresenter instances for the dependency graph. get creates a new presenter
 * from the model and view providers on every call and then applies the members injector. This
 * class keeps no instance between calls. create is the static way to build the factory from its
 * three dependencies.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.mvp.contract.SubtitlePushContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SubtitlePushPresenter_Factory
    implements Factory<SubtitlePushPresenter> {
  private final MembersInjector<SubtitlePushPresenter> subtitlePushPresenterMembersInjector;

  private final Provider<SubtitlePushContract.Model> modelProvider;

  private final Provider<SubtitlePushContract.View> rootViewProvider;

  public SubtitlePushPresenter_Factory(
      MembersInjector<SubtitlePushPresenter> subtitlePushPresenterMembersInjector,
      Provider<SubtitlePushContract.Model> modelProvider,
      Provider<SubtitlePushContract.View> rootViewProvider) {
    // These null checks run only with assertions enabled.
    assert subtitlePushPresenterMembersInjector != null;
    this.subtitlePushPresenterMembersInjector = subtitlePushPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public SubtitlePushPresenter get() {
    // The presenter is constructed before members injection, so injected fields are unset during
    // its constructor.
    return MembersInjectors.injectMembers(
            subtitlePushPresenterMembersInjector,
            new SubtitlePushPresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<SubtitlePushPresenter> create(
      MembersInjector<SubtitlePushPresenter> subtitlePushPresenterMembersInjector,
      Provider<SubtitlePushContract.Model> modelProvider,
      Provider<SubtitlePushContract.View> rootViewProvider) {
    return new SubtitlePushPresenter_Factory(
        subtitlePushPresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
