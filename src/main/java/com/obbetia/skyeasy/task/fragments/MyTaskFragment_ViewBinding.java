/*
 * Binds MyTaskFragment's views. The constructor puts the RecyclerView and SwipeRefreshLayout into
 * the fragment's fields and gives the two buttons debounced listeners that call appointedTask and
 * hideFinish. The button views are kept in fields so that unbind can detach their listeners.
 * unbind clears every reference and the target, and a second call throws IllegalStateException.
 */
package com.obbetia.skyeasy.task.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;

public class MyTaskFragment_ViewBinding<T extends MyTaskFragment> implements Unbinder {
  protected T target;

  private View view2131690062;

  private View view2131690060;

  @UiThread
  public MyTaskFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, so the layout must
    // contain both views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.appointed_task, "method 'appointedTask'");
    view2131690062 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appointedTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_finish, "method 'hideFinish'");
    view2131690060 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listeners drops the anonymous classes that still refer to the fragment.
    view2131690062.setOnClickListener(null);
    view2131690062 = null;
    view2131690060.setOnClickListener(null);
    view2131690060 = null;

    this.target = null;
  }
}
