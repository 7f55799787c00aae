package com.obbetia.skyeasy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * WEActivity binds no views of its own; subclasses' bindings extend this one.
 */
public class WEActivity_ViewBinding<T extends WEActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WEActivity_ViewBinding(T target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
