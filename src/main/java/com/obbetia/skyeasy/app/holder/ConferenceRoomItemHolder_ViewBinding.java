/*
 * Looks up ConferenceRoomItemHolder's book button and name label by id as optional views and
 * clears both in unbind. After unbind, target is null, so a second unbind throws
 * IllegalStateException.
 */
package com.obbetia.skyeasy.app.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;

public class ConferenceRoomItemHolder_ViewBinding<T extends ConferenceRoomItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ConferenceRoomItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Optional lookups leave book or cn_name null when the layout lacks that id, matching the
    // holder's @Nullable fields.
    target.book = Utils.findOptionalViewAsType(source, R.id.book, "field 'book'", Button.class);
    target.cn_name = Utils.findOptionalViewAsType(source, R.id.cn_name, "field 'cn_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.book = null;
    target.cn_name = null;

    this.target = null;
  }
}
