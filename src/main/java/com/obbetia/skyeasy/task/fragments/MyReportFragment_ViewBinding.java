/*
 * ButterKnife binding for MyReportFragment: the constructor looks up each required view in the
 * inflated source, assigns the fragment's fields and attaches debounced listeners that call
 * appointedTask and hideFinish; unbind undoes all of this once.
 */
package com.obbetia.skyeasy.task.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;

public class MyReportFragment_ViewBinding<T extends MyReportFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listeners after the target fields are cleared.
   */
  private View appointedTaskView;

  private View hideFinishView;

  @UiThread
  public MyReportFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.appointed_task, "field 'appointedTask' and method 'appointedTask'");
    target.appointedTask = Utils.castView(view, R.id.appointed_task, "field 'appointedTask'", Button.class);
    appointedTaskView = view;
    // DebouncingOnClickListener drops a click that arrives while another is still pending, so a
    // fast double tap runs appointedTask only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appointedTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_finish, "field 'hideFinish' and method 'hideFinish'");
    target.hideFinish = Utils.castView(view, R.id.hide_finish, "field 'hideFinish'", Button.class);
    hideFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.appointedTask = null;
    target.hideFinish = null;

    // Clearing the listeners drops the anonymous classes' hold on the fragment, so the views no
    // longer keep it reachable.
    appointedTaskView.setOnClickListener(null);
    appointedTaskView = null;
    hideFinishView.setOnClickListener(null);
    hideFinishView = null;

    this.target = null;
  }
}
