/*
 * Binds MainActivity's views with Butter Knife: the constructor looks up each view in source by id
 * and assigns it to the matching field on the target, and unbind drops those references after the
 * base binding's own unbind. The tab layouts, tab icons, pager and title use optional lookups,
 * matching their @Nullable fields. The four tab labels are required. Base-class bindings are
 * handled by the super calls in both methods.
 */
package com.obbetia.skyeasy;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> extends WEActivity_ViewBinding<T> {
  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Optional lookups leave the field null when the layout has no view with that id.
    target.tab0_l = Utils.findOptionalViewAsType(source, R.id.tab_iv_0_l, "field 'tab0_l'", LinearLayout.class);
    target.tab1_l = Utils.findOptionalViewAsType(source, R.id.tab_iv_1_l, "field 'tab1_l'", LinearLayout.class);
    target.tab2_l = Utils.findOptionalViewAsType(source, R.id.tab_iv_2_l, "field 'tab2_l'", LinearLayout.class);
    target.tab3_l = Utils.findOptionalViewAsType(source, R.id.tab_iv_3_l, "field 'tab3_l'", LinearLayout.class);
    target.tab0 = Utils.findOptionalViewAsType(source, R.id.tab_iv_0, "field 'tab0'", ImageButton.class);
    target.tab1 = Utils.findOptionalViewAsType(source, R.id.tab_iv_1, "field 'tab1'", ImageButton.class);
    target.tab2 = Utils.findOptionalViewAsType(source, R.id.tab_iv_2, "field 'tab2'", ImageButton.class);
    target.tab3 = Utils.findOptionalViewAsType(source, R.id.tab_iv_3, "field 'tab3'", ImageButton.class);
    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    // Required lookups make Butter Knife throw with the quoted field name when the view is absent.
    target.tab0tx = Utils.findRequiredViewAsType(source, R.id.tab_iv_0_tx, "field 'tab0tx'", TextView.class);
    target.tab1tx = Utils.findRequiredViewAsType(source, R.id.tab_iv_1_tx, "field 'tab1tx'", TextView.class);
    target.tab2tx = Utils.findRequiredViewAsType(source, R.id.tab_iv_2_tx, "field 'tab2tx'", TextView.class);
    target.tab3tx = Utils.findRequiredViewAsType(source, R.id.tab_iv_3_tx, "field 'tab3tx'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local reference keeps the fields below cleared on the same activity, whatever
    // super.unbind() does to this.target.
    T target = this.target;

    super.unbind();

    target.tab0_l = null;
    target.tab1_l = null;
    target.tab2_l = null;
    target.tab3_l = null;
    target.tab0 = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.mViewPager = null;
    target.title = null;
    target.tab0tx = null;
    target.tab1tx = null;
    target.tab2tx = null;
    target.tab3tx = null;
  }
}
