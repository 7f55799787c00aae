/*
 * Connects ConferenceConflicItemHolder's three TextView fields to views in the item layout and
 * releases them again. The constructor looks up each view by id as optional, matching the holder's
 * @Nullable fields. unbind nulls those fields so the holder no longer references the views.
 */
package com.obbetia.skyeasy.app.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;

public class ConferenceConflicItemHolder_ViewBinding<T extends ConferenceConflicItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ConferenceConflicItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.cn_date = Utils.findOptionalViewAsType(source, R.id.cn_date, "field 'cn_date'", TextView.class);
    target.cn_subject = Utils.findOptionalViewAsType(source, R.id.cn_subject, "field 'cn_subject'", TextView.class);
    target.promoter = Utils.findOptionalViewAsType(source, R.id.promoter, "field 'promoter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cn_date = null;
    target.cn_subject = null;
    target.promoter = null;

    this.target = null;
  }
}
