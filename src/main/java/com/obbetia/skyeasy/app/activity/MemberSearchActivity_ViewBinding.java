/*
 * ButterKnife view binding for MemberSearchActivity: the constructor stores five views found by id
 * in the activity's fields, with mRecyclerView taken from R.id.result, and binds the open view
 * only for its click, which calls the activity's open method. unbind clears the five fields and
 * removes that click listener.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;

public class MemberSearchActivity_ViewBinding<T extends MemberSearchActivity> extends WEActivity_ViewBinding<T> {
  /**
   * The only reference to the open view, kept so unbind can detach its listener.
   */
  private View view2131689858;

  @UiThread
  public MemberSearchActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.groups = Utils.findRequiredViewAsType(source, R.id.groups, "field 'groups'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.result, "field 'mRecyclerView'", RecyclerView.class);
    target.resultNum = Utils.findRequiredViewAsType(source, R.id.result_num, "field 'resultNum'", TextView.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.id_framelayout, "field 'framelayout'", FrameLayout.class);
    View view;
    // No field receives this view; it is looked up only to attach the click handler, and a missing
    // id throws.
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
    // Taken before super.unbind so the fields can still be cleared afterwards.
    MemberSearchActivity target = (MemberSearchActivity) this.target;

    super.unbind();

    target.groups = null;
    target.mRecyclerView = null;
    target.resultNum = null;
    target.bottomRl = null;
    target.framelayout = null;

    view2131689858.setOnClickListener(null);
    view2131689858 = null;


    
  }
}
