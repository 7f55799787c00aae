/*
 * ButterKnife binding for UserActivity: after the base binding, it looks up an optional
 * RecyclerView and SwipeRefreshLayout in source and stores them in the activity, and unbind sets
 * both back to null.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;

public class UserActivity_ViewBinding<T extends UserActivity> extends WEActivity_ViewBinding<T> {
  @UiThread
  public UserActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findOptionalViewAsType yields null instead of throwing when the id is absent, so the
    // activity has to cope with either field being null.
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
