/*
 * ButterKnife binding for GroupEditActivity. The constructor finds the title, the name field, the
 * tag cloud and the two buttons by id, stores them in the activity, and attaches click listeners
 * that call clearMember, deleteGroup, addMember and addGroup. Each clickable view is also kept in
 * a field of this binding. unbind first clears the activity's fields, then removes each listener
 * and drops those references.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;
import com.obbetia.skyeasy.app.widget.tabcloud.TagCloudLayout;

public class GroupEditActivity_ViewBinding<T extends GroupEditActivity> extends WEActivity_ViewBinding<T> {
  /**
   * These four fields keep the clear_member, delete, add_member and confirm views, in that order,
   * so unbind can remove their listeners.
   */
  private View view2131689979;

  private View view2131689892;

  private View view2131689978;

  private View view2131690002;

  @UiThread
  public GroupEditActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.inviteMemberTitle = Utils.findRequiredViewAsType(source, R.id.invite_member_title, "field 'inviteMemberTitle'", TextView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.mJoinMemberTab = Utils.findRequiredViewAsType(source, R.id.container, "field 'mJoinMemberTab'", TagCloudLayout.class);
    View view;
    // One lookup serves both the field and the click method, and castView checks that the view is
    // a Button.
    view = Utils.findRequiredView(source, R.id.clear_member, "field 'clearMember' and method 'clearMember'");
    target.clearMember = Utils.castView(view, R.id.clear_member, "field 'clearMember'", Button.class);
    view2131689979 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap calls clearMember once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'deleteGroup'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    view2131689892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteGroup();
      }
    });
    // add_member and confirm have only click methods, so these views are not stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.add_member, "method 'addMember'");
    view2131689978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'addGroup'");
    view2131690002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGroup();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.inviteMemberTitle = null;
    target.groupName = null;
    target.mJoinMemberTab = null;
    target.clearMember = null;
    target.delete = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // keeps a reference to the activity through target.
    view2131689979.setOnClickListener(null);
    view2131689979 = null;
    view2131689892.setOnClickListener(null);
    view2131689892 = null;
    view2131689978.setOnClickListener(null);
    view2131689978 = null;
    view2131690002.setOnClickListener(null);
    view2131690002 = null;
  }
}
