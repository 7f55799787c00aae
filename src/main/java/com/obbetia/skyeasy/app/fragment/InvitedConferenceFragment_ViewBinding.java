/*
 * ButterKnife binding for InvitedConferenceFragment. The constructor finds the recycler view and
 * the refresh layout in source by id and assigns them to the target's fields, failing if either is
 * missing or of another type. unbind clears both fields and drops the target, so a second unbind
 * throws.
 */
package com.obbetia.skyeasy.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.widget.shswiperefreshlayout.core.SHSwipeRefreshLayout;

public class InvitedConferenceFragment_ViewBinding<T extends InvitedConferenceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InvitedConferenceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSHSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SHswipeRefreshLayout, "field 'mSHSwipeRefreshLayout'", SHSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSHSwipeRefreshLayout = null;

    this.target = null;
  }
}
