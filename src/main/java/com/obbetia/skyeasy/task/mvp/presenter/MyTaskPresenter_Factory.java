/*
 * Builds MyTaskPresenter instances for dependency injection. Each get() takes a model and a view
 * from their providers, constructs a new presenter, then runs the members injector on it before
 * returning it. create is a static shortcut for the constructor.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import com.obbetia.skyeasy.task.mvp.contract.MyTaskContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyTaskPresenter_Factory implements Factory<MyTaskPresenter> {
  /**
   * Applied to each new presenter after construction, so members injected this way are set before
   * the caller receives it.
   */
  private final MembersInjector<MyTaskPresenter> myTaskPresenterMembersInjector;

  private final Provider<MyTaskContract.Model> modelProvider;

  private final Provider<MyTaskContract.View> rootViewProvider;

  public MyTaskPresenter_Factory(
      MembersInjector<MyTaskPresenter> myTaskPresenterMembersInjector,
      Provider<MyTaskContract.Model> modelProvider,
      Provider<MyTaskContract.View> rootViewProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider is stored and
    // fails later in get().
    assert myTaskPresenterMembersInjector != null;
    this.myTaskPresenterMembersInjector = myTaskPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public MyTaskPresenter get() {
    // The providers are queried on every call, so two get() calls give two separate presenters,
    // each with its own adapter.
    return MembersInjectors.injectMembers(
        myTaskPresenterMembersInjector,
        new MyTaskPresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<MyTaskPresenter> create(
      MembersInjector<MyTaskPresenter> myTaskPresenterMembersInjector,
      Provider<MyTaskContract.Model> modelProvider,
      Provider<MyTaskContract.View> rootViewProvider) {
    return new MyTaskPresenter_Factory(
        myTaskPresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
