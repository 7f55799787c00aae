/*
 * Wires MyGroupItemHolder's four nullable view fields to views found by id under the source view,
 * and clears them again on unbind. Every lookup is optional, so a missing id leaves its field null
 * instead of throwing. The view_all field is bound to R.id.show_all.
 */
package com.obbetia.skyeasy.app.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;

public class MyGroupItemHolder_ViewBinding<T extends MyGroupItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyGroupItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.gp_name = Utils.findOptionalViewAsType(source, R.id.gp_name, "field 'gp_name'", TextView.class);
    target.gp_num = Utils.findOptionalViewAsType(source, R.id.gp_num, "field 'gp_num'", TextView.class);
    target.view_all = Utils.findOptionalViewAsType(source, R.id.show_all, "field 'view_all'", TextView.class);
    target.members = Utils.findOptionalViewAsType(source, R.id.member_recyclerView, "field 'members'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once: the first call nulls target, and any later call finds it null and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gp_name = null;
    target.gp_num = null;
    target.view_all = null;
    target.members = null;

    this.target = null;
  }
}
