/*
 * Factory that hands out the view held by the subtitle-push module, rejecting a null view at the
 * moment it is requested.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.SubtitlePushContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubtitlePushModule_ProvideSubtitlePushViewFactory
    implements Factory<SubtitlePushContract.View> {
  private final SubtitlePushModule module;

  public SubtitlePushModule_ProvideSubtitlePushViewFactory(SubtitlePushModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SubtitlePushContract.View get() {
    // Every call returns the single view stored in the module. If that view is null,
    // NullPointerException is thrown here instead of being handed on.
    return Preconditions.checkNotNull(
        module.provideSubtitlePushView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubtitlePushContract.View> create(SubtitlePushModule module) {
    return new SubtitlePushModule_ProvideSubtitlePushViewFactory(module);
  }
}
