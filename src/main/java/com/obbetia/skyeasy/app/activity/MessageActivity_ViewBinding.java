/*
 * ButterKnife view binding for MessageActivity: it stores the view pager and the segment tab
 * layout found by id, throwing if either is missing or of another type. There are no click
 * handlers, so unbind only clears both fields after the parent's unbind.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;
import com.obbetia.skyeasy.app.widget.segmenttab.SegmentTabLayout;

public class MessageActivity_ViewBinding<T extends MessageActivity> extends WEActivity_ViewBinding<T> {
  @UiThread
  public MessageActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tl_where, "field 'mTab'", SegmentTabLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = (MessageActivity) this.target;

    super.unbind();

    target.viewPager = null;
    target.mTab = null;

  }
}
