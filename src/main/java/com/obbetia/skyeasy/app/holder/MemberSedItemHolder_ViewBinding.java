/*
 * Binds a selectable member row into MemberSedItemHolder: an optional name text and a required
 * check button. A layout without check_bt throws while binding. unbind nulls both fields and may
 * run once.
 */
package com.obbetia.skyeasy.app.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;

public class MemberSedItemHolder_ViewBinding<T extends MemberSedItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MemberSedItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Here the check view is required, unlike the name.
    target.checkBt = Utils.findRequiredViewAsType(source, R.id.check_bt, "field 'checkBt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.checkBt = null;

    this.target = null;
  }
}
