/*
 * Binds MemberItemHolder3's row, which matches MemberItemHolder2's but has no check mark. group,
 * type1 and type2 are required and throw if absent; title and head are optional and may be null.
 * unbind clears all five fields and the target, and throws if it is called again.
 */
package com.obbetia.skyeasy.app.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;

public class MemberItemHolder3_ViewBinding<T extends MemberItemHolder3> implements Unbinder {
  protected T target;

  @UiThread
  public MemberItemHolder3_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // group is required even though title is optional, so a layout without the group id fails
    // here.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", TextView.class);
    target.head = Utils.findOptionalViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", LinearLayout.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.group = null;
    target.head = null;
    target.type1 = null;
    target.type2 = null;

    this.target = null;
  }
}
