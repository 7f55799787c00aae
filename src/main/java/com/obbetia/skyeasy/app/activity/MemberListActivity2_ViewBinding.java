/*
 * ButterKnife view binding for MemberListActivity2: the constructor finds each view in source by
 * id, stores it in the activity's field and wires the invite button to the activity's invite
 * method. unbind clears those fields and removes the click listener, so the activity stops holding
 * these views.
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

public class MemberListActivity2_ViewBinding<T extends MemberListActivity2> extends WEActivity_ViewBinding<T> {
  /**
   * Keeps the invite button so unbind can remove its click listener.
   */
  private View view2131689865;

  @UiThread
  public MemberListActivity2_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.groups = Utils.findRequiredViewAsType(source, R.id.groups, "field 'groups'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    // One lookup serves both the invite field and its click binding.
    view = Utils.findRequiredView(source, R.id.invite_new_fish, "field 'invite' and method 'invite'");
    target.invite = Utils.castView(view, R.id.invite_new_fish, "field 'invite'", Button.class);
    view2131689865 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
    target.mTitlesRv = Utils.findRequiredViewAsType(source, R.id.m_titles, "field 'mTitlesRv'", RecyclerView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind, so the fields can still be cleared
    // afterwards.
    MemberListActivity2 target = (MemberListActivity2) this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.groups = null;
    target.toolbarTitle = null;
    target.invite = null;
    target.mTitlesRv = null;
    target.ll_title = null;

    view2131689865.setOnClickListener(null);
    view2131689865 = null;


    
  }
}
