package com.obbetia.skyeasy.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.widget.segmenttab.SegmentTabLayout;

/**
 * Binds the tab strip and the pager by id. Both are required, so a layout missing either id throws
 * at bind time.
 */
public class ToDoItemFragment_ViewBinding<T extends ToDoItemFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ToDoItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tl_where, "field 'mTab'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTab = null;
    target.viewPager = null;

    this.target = null;
  }
}
