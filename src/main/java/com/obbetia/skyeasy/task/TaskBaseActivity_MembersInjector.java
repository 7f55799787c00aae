/*
 * Dagger members injector for TaskBaseActivity: it keeps a presenter Provider and, on
 * injectMembers, delegates to the base activity injector so the presenter field is set from that
 * provider.
 */
package com.obbetia.skyeasy.task;

import com.obbetia.skyeasy.base.BaseActivity_MembersInjector;
import com.obbetia.skyeasy.mvp.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskBaseActivity_MembersInjector<P extends BasePresenter>
    implements MembersInjector<TaskBaseActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public TaskBaseActivity_MembersInjector(Provider<P> mPresenterProvider) {
    // Java assertions run only when enabled at runtime, so without them a null provider is stored
    // and fails later.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<TaskBaseActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new TaskBaseActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(TaskBaseActivity<P> instance) {
    // A null target fails fast here rather than inside the delegated field injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A presenter field inherited from the base activity is the only member injected.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
