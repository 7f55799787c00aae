/*
 * Binds OrganizationalActivity's RecyclerView, SwipeRefreshLayout and groups container by id under
 * source, failing with the quoted description when a view is missing or has the wrong type, and
 * nulls the same three fields in unbind() after the base binding unbinds.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;

public class OrganizationalActivity_ViewBinding<T extends OrganizationalActivity> extends WEActivity_ViewBinding<T> {
  @UiThread
  public OrganizationalActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.groups = Utils.findRequiredViewAsType(source, R.id.groups, "field 'groups'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local so its fields can still be cleared after super.unbind() runs.
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.groups = null;
  }
}
