/*
 * Binds ReportManageActivity's view pager and its segment tab layout (id tl_where) to the
 * activity's fields, and clears both in unbind() after the base bindings are released. No click
 * handlers are bound.
 */
package com.obbetia.skyeasy.task.activitys;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;
import com.obbetia.skyeasy.app.widget.segmenttab.SegmentTabLayout;

public class ReportManageActivity_ViewBinding<T extends ReportManageActivity> extends WEActivity_ViewBinding<T> {
  @UiThread
  public ReportManageActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tl_where, "field 'mTab'", SegmentTabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.viewPager = null;
    target.mTab = null;
  }
}
