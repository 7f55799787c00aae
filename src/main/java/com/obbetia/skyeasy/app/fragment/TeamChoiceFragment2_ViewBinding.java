/*
 * Binds three views of a TeamChoiceFragment2 into its fields by id, and clears them again on
 * unbind. The constructor runs on the UI thread with the fragment's root view. Every lookup is
 * required, so a missing id or a view of the wrong type throws at bind time. unbind can succeed
 * once.
 */
package com.obbetia.skyeasy.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.widget.materialsearch.MaterialSearchView;

public class TeamChoiceFragment2_ViewBinding<T extends TeamChoiceFragment2> implements Unbinder {
  protected T target;

  @UiThread
  public TeamChoiceFragment2_ViewBinding(T target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
    target.groups = Utils.findRequiredViewAsType(source, R.id.groups, "field 'groups'", LinearLayout.class);
    // The frame layout is the only binding that TeamChoiceFragment's binding lacks.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.id_framelayout, "field 'framelayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchView = null;
    target.groups = null;
    target.framelayout = null;

    // Drops the fragment reference, which also marks this binding as used up.
    this.target = null;
  }
}
