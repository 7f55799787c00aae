/*
 * Assigns the screen's view pager and segmented tab layout to the activity's fields. The
 * constructor throws if either id is absent or of another type, and unbind() sets both fields back
 * to null. No click handlers are attached, so there is nothing to detach.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;
import com.obbetia.skyeasy.app.widget.segmenttab.SegmentTabLayout;

public class WhereActivity_ViewBinding<T extends WhereActivity> extends WEActivity_ViewBinding<T> {
  @UiThread
  public WhereActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tl_where, "field 'mTab'", SegmentTabLayout.class);
  }

  @Override
  public void unbind() {
    WhereActivity target = this.target;
    super.unbind();

    target.viewPager = null;
    target.mTab = null;
  }
}
