/*
 * ButterKnife binding for ConferenceListActivity. The constructor looks up the pager and the
 * segmented tab bar by id in the inflated view and assigns them to the activity's fields. unbind
 * clears them again after the parent binding has unbound.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;
import com.obbetia.skyeasy.app.widget.segmenttab.SegmentTabLayout;

public class ConferenceListActivity_ViewBinding<T extends ConferenceListActivity> extends WEActivity_ViewBinding<T> {
  @UiThread
  public ConferenceListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a
    // mismatched layout fails at bind time.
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
