/*
 * Supplies PersonalCenterPresenter instances for the dependency graph. get builds a fresh
 * presenter from the current model and view providers on every call and then runs the members
 * injector on it. This class keeps no instance between calls. create is the static way to build
 * the factory from its three dependencies.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.mvp.contract.PersonalCenterContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PersonalCenterPresenter_Factory
    implements Factory<PersonalCenterPresenter> {
  private final MembersInjector<PersonalCenterPresenter> personalCenterPresenterMembersInjector;

  private final Provider<PersonalCenterContract.Model> modelProvider;

  private final Provider<PersonalCenterContract.View> rootViewProvider;

  public PersonalCenterPresenter_Factory(
      MembersInjector<PersonalCenterPresenter> personalCenterPresenterMembersInjector,
      Provider<PersonalCenterContract.Model> modelProvider,
      Provider<PersonalCenterContract.View> rootViewProvider) {
    // These null checks apply only when assertions are enabled at runtime.
    assert personalCenterPresenterMembersInjector != null;
    this.personalCenterPresenterMembersInjector = personalCenterPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public PersonalCenterPresenter get() {
    // The constructor runs before member injection, so injected fields are not yet set inside the
    // constructor.
    return MembersInjectors.injectMembers(
            personalCenterPresenterMembersInjector,
            new PersonalCenterPresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<PersonalCenterPresenter> create(
      MembersInjector<PersonalCenterPresenter> personalCenterPresenterMembersInjector,
      Provider<PersonalCenterContract.Model> modelProvider,
      Provider<PersonalCenterContract.View> rootViewProvider) {
    return new PersonalCenterPresenter_Factory(
        personalCenterPresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
