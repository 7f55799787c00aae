/*
 * Binds a plain member row's name and avatar into MemberItemHolder. Both are optional, so a layout
 * lacking either id leaves that field null. unbind clears them and works once.
 */
package com.obbetia.skyeasy.app.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;

public class MemberItemHolder_ViewBinding<T extends MemberItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MemberItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.head = Utils.findOptionalViewAsType(source, R.id.head, "field 'head'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.head = null;

    this.target = null;
  }
}
