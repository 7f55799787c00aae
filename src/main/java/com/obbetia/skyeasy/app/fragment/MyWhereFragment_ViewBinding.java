/*
 * Binds MyWhereFragment's list, refresh layout and two buttons from a source view, and routes each
 * button's taps to the fragment's add or disturb method. The button views are kept in fields so
 * unbind can detach their listeners. unbind clears all of these along with the target, and a
 * second call throws.
 */
package com.obbetia.skyeasy.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.widget.shswiperefreshlayout.core.SHSwipeRefreshLayout;

public class MyWhereFragment_ViewBinding<T extends MyWhereFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the add button so unbind can remove its click listener later.
   */
  private View view2131690201;

  /**
   * Holds the disturb button for the same reason.
   */
  private View view2131690202;

  @UiThread
  public MyWhereFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSHSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SHswipeRefreshLayout, "field 'mSHSwipeRefreshLayout'", SHSwipeRefreshLayout.class);
    // One lookup serves both the field and the click handler; the description names both so a
    // missing view reports each use.
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'add' and method 'add'");
    target.add = Utils.castView(view, R.id.bt_add, "field 'add'", Button.class);
    view2131690201 = view;
    // The debouncing listener drops rapid repeat taps, so add runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_disturb, "field 'disturb' and method 'disturb'");
    target.disturb = Utils.castView(view, R.id.bt_disturb, "field 'disturb'", Button.class);
    view2131690202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disturb();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSHSwipeRefreshLayout = null;
    target.add = null;
    target.disturb = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment, letting it be
    // released with its views.
    view2131690201.setOnClickListener(null);
    view2131690201 = null;
    view2131690202.setOnClickListener(null);
    view2131690202 = null;

    this.target = null;
  }
}
