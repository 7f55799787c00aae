/*
 * Binds the list and swipe layout fields of the activity from its view tree, and clears them again
 * on unbind. The superclass binds and unbinds its own fields first.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;
import com.obbetia.skyeasy.app.widget.shswiperefreshlayout.core.SHSwipeRefreshLayout;

public class GroupWhereActivity_ViewBinding<T extends GroupWhereActivity> extends WEActivity_ViewBinding<T> {
  @UiThread
  public GroupWhereActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if the view is missing or has a different type, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSHSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SHswipeRefreshLayout, "field 'mSHSwipeRefreshLayout'", SHSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind() so the two fields can still be cleared on the activity
    // afterwards.
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mSHSwipeRefreshLayout = null;
  }
}
