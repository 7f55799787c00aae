/*
 * Binds TaskManageActivity's ViewPager (id viewpager) and SegmentTabLayout (id tl_where) into its
 * viewPager and mTab fields after the superclass binding, and nulls both on unbind. The tab
 * field's name differs from its layout id, so renaming either side means updating this lookup too.
 */
package com.obbetia.skyeasy.task.activitys;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;
import com.obbetia.skyeasy.app.widget.segmenttab.SegmentTabLayout;

public class TaskManageActivity_ViewBinding<T extends TaskManageActivity> extends WEActivity_ViewBinding<T> {
  @UiThread
  public TaskManageActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tl_where, "field 'mTab'", SegmentTabLayout.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so both fields can be cleared after it.
    T target = this.target;
    super.unbind();

    target.viewPager = null;
    target.mTab = null;
  }
}
