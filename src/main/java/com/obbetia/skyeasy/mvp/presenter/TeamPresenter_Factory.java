/*
 * Builds TeamPresenter instances for Dagger. Each get() takes a fresh model and view from the
 * providers, constructs the presenter, and then runs the members injector on it, so injected
 * fields are filled after construction. The static create() only wraps the three dependencies in a
 * new factory.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.mvp.contract.TeamContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TeamPresenter_Factory implements Factory<TeamPresenter> {
  private final MembersInjector<TeamPresenter> teamPresenterMembersInjector;

  private final Provider<TeamContract.Model> modelProvider;

  private final Provider<TeamContract.View> rootViewProvider;

  public TeamPresenter_Factory(
      MembersInjector<TeamPresenter> teamPresenterMembersInjector,
      Provider<TeamContract.Model> modelProvider,
      Provider<TeamContract.View> rootViewProvider) {
    // The null checks are asserts, so they reject null dependencies only when JVM assertions are
    // enabled; otherwise a null is stored and fails later, when get() calls it.
    assert teamPresenterMembersInjector != null;
    this.teamPresenterMembersInjector = teamPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public TeamPresenter get() {
    return MembersInjectors.injectMembers(
        teamPresenterMembersInjector,
        new TeamPresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<TeamPresenter> create(
      MembersInjector<TeamPresenter> teamPresenterMembersInjector,
      Provider<TeamContract.Model> modelProvider,
      Provider<TeamContract.View> rootViewProvider) {
    return new TeamPresenter_Factory(teamPresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
