/*
 * ButterKnife view binding for MemberListActivity: the constructor finds the recycler list, groups
 * container, toolbar title and invite button by id, stores them in the activity's fields and
 * routes invite clicks to the activity's invite method. unbind clears those four fields and
 * removes the click listener.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;

public class MemberListActivity_ViewBinding<T extends MemberListActivity> extends WEActivity_ViewBinding<T> {
  /**
   * Keeps the invite button so unbind can detach its listener.
   */
  private View view2131689865;

  @UiThread
  public MemberListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // A missing id or wrong view type throws here, with the quoted field name in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.groups = Utils.findRequiredViewAsType(source, R.id.groups, "field 'groups'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.invite_new_fish, "field 'invite' and method 'invite'");
    target.invite = Utils.castView(view, R.id.invite_new_fish, "field 'invite'", Button.class);
    view2131689865 = view;
    // Repeat clicks are debounced before they reach invite.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind so the fields can still be cleared after the parent runs.
    MemberListActivity target = (MemberListActivity) this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.groups = null;
    target.toolbarTitle = null;
    target.invite = null;

    view2131689865.setOnClickListener(null);
    view2131689865 = null;


    
  }
}
