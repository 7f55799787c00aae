/*
 * Attaches MemberChoiceActivity's annotated view fields and its two click handlers to views found
 * in the inflated layout, and detaches them again in unbind. Each lookup is a required one, which
 * Butter Knife fails loudly on when the id is absent from the layout. Clicks go through
 * DebouncingOnClickListener, so rapid repeat taps call openSearch or open only once.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;
import com.obbetia.skyeasy.app.widget.segmenttab.SegmentTabLayout;

public class MemberChoiceActivity_ViewBinding<T extends MemberChoiceActivity> extends WEActivity_ViewBinding<T> {
  /**
   * Keeps the search view so unbind can remove its click listener.
   */
  private View view2131689854;

  private View view2131689858;

  @UiThread
  public MemberChoiceActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tl_where, "field 'mTab'", SegmentTabLayout.class);
    View view;
    // The search view is both a bound field and a click target, so a single lookup serves both the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'openSearch'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    view2131689854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearch();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.result, "field 'mRecyclerView'", RecyclerView.class);
    target.resultNum = Utils.findRequiredViewAsType(source, R.id.result_num, "field 'resultNum'", TextView.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    // The open view is bound only for its click; no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.open, "method 'open'");
    view2131689858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The superclass unbinds first, then this class clears its own fields and listeners, so the
    // activity holds no views afterwards.
    super.unbind();

    target.viewPager = null;
    target.mTab = null;
    target.search = null;
    target.mRecyclerView = null;
    target.resultNum = null;
    target.bottomRl = null;

    // Removing the listeners drops their captured target, so the views no longer reference the
    // activity.
    view2131689854.setOnClickListener(null);
    view2131689854 = null;
    view2131689858.setOnClickListener(null);
    view2131689858 = null;
  }
}
