/*
 * ButterKnife binding for the ranking screen: the parent binds its views first, then the tab
 * strip, pager and toolbar title are looked up by id.
 */
package com.obbetia.skyeasy.task.activitys;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;
import com.obbetia.skyeasy.app.widget.segmenttab.SegmentTabLayout;

public class RankingListActivity_ViewBinding<T extends RankingListActivity> extends WEActivity_ViewBinding<T> {
  @UiThread
  public RankingListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tl_where, "field 'mTab'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local reference is kept across super.unbind so that the three fields can still be cleared
    // after it.
    T target = this.target;
    super.unbind();

    target.mTab = null;
    target.viewPager = null;
    target.title = null;
  }
}
