/*
 * Hands out the MyConferenceContract.View held by a MyConferenceModule and checks that it is not
 * null each time get() is called; create wraps the constructor.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.MyConferenceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyConferenceModule_ProvideMyConferenceViewFactory implements Factory<MyConferenceContract.View> {
  private final MyConferenceModule module;

  public MyConferenceModule_ProvideMyConferenceViewFactory(MyConferenceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MyConferenceContract.View get() {
    // If the module was built with a null view, this throws NullPointerException rather than
    // returning null.
    return Preconditions.checkNotNull(
        module.provideMyConferenceView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyConferenceContract.View> create(MyConferenceModule module) {
    return new MyConferenceModule_ProvideMyConferenceViewFactory(module);
  }
}
