/*
 * Hands out the PersonalCenterContract.View held by a PersonalCenterModule and checks it for null
 * each time get() is called; create wraps the constructor.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.PersonalCenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalCenterModule_ProvidePersonalCenterViewFactory implements Factory<PersonalCenterContract.View> {
  private final PersonalCenterModule module;

  public PersonalCenterModule_ProvidePersonalCenterViewFactory(PersonalCenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PersonalCenterContract.View get() {
    // If the module was constructed with a null view, this throws NullPointerException rather than
    // passing null on.
    return Preconditions.checkNotNull(
        module.providePersonalCenterView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonalCenterContract.View> create(PersonalCenterModule module) {
    return new PersonalCenterModule_ProvidePersonalCenterViewFactory(module);
  }
}
