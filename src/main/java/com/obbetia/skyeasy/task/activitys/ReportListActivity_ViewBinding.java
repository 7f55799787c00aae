/*
 * Binds the report-list screen's recycler view, its swipe-refresh layout and three buttons (hide
 * finished, filter, appointed task) to ReportListActivity fields. No click handlers are attached.
 * unbind() nulls the same five fields after the base class has released its own bindings.
 */
package com.obbetia.skyeasy.task.activitys;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;

public class ReportListActivity_ViewBinding<T extends ReportListActivity> extends WEActivity_ViewBinding<T> {
  @UiThread
  public ReportListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Layout ids and field names differ, for example id_recyclerview maps to mRecyclerView. Each
    // lookup fails if the view is missing or has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.hideFinish = Utils.findRequiredViewAsType(source, R.id.hide_finish, "field 'hideFinish'", Button.class);
    target.filt = Utils.findRequiredViewAsType(source, R.id.filt, "field 'filt'", Button.class);
    target.appointedTask = Utils.findRequiredViewAsType(source, R.id.appointed_task, "field 'appointedTask'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.hideFinish = null;
    target.filt = null;
    target.appointedTask = null;
  }
}
