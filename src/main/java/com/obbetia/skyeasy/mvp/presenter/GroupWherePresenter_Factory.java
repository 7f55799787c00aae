/*
 * Dagger factory for GroupWherePresenter. Each get() takes a model and a view from their providers
 * and calls the constructor, which immediately creates the adapter and hands it to the view. It
 * then applies member injection to the result. create wraps the constructor with the same three
 * arguments.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.mvp.contract.GroupWhereContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GroupWherePresenter_Factory implements Factory<GroupWherePresenter> {
  private final MembersInjector<GroupWherePresenter> groupWherePresenterMembersInjector;

  private final Provider<GroupWhereContract.Model> modelProvider;

  private final Provider<GroupWhereContract.View> rootViewProvider;

  public GroupWherePresenter_Factory(
      MembersInjector<GroupWherePresenter> groupWherePresenterMembersInjector,
      Provider<GroupWhereContract.Model> modelProvider,
      Provider<GroupWhereContract.View> rootViewProvider) {
    // These asserts run only with JVM assertions enabled; otherwise a null provider is stored and
    // fails at the first get().
    assert groupWherePresenterMembersInjector != null;
    this.groupWherePresenterMembersInjector = groupWherePresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public GroupWherePresenter get() {
    // Because the constructor already calls setAdapter on the view, rootViewProvider must yield a
    // usable view at this point, before member injection.
    return MembersInjectors.injectMembers(
        groupWherePresenterMembersInjector,
        new GroupWherePresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<GroupWherePresenter> create(
      MembersInjector<GroupWherePresenter> groupWherePresenterMembersInjector,
      Provider<GroupWhereContract.Model> modelProvider,
      Provider<GroupWhereContract.View> rootViewProvider) {
    return new GroupWherePresenter_Factory(
        groupWherePresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
