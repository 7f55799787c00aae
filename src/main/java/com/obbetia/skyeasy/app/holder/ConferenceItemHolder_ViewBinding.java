/*
 * Binds ConferenceItemHolder's seven view fields (six TextViews and the head ImageView) from the
 * row view and clears them on unbind. Each lookup is optional, so a layout without one of these
 * ids leaves that field null. setData writes to every one of these fields.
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

public class ConferenceItemHolder_ViewBinding<T extends ConferenceItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ConferenceItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.cn_date = Utils.findOptionalViewAsType(source, R.id.cn_date, "field 'cn_date'", TextView.class);
    target.cn_subject = Utils.findOptionalViewAsType(source, R.id.cn_subject, "field 'cn_subject'", TextView.class);
    target.promoter = Utils.findOptionalViewAsType(source, R.id.promoter, "field 'promoter'", TextView.class);
    target.creater = Utils.findOptionalViewAsType(source, R.id.creater, "field 'creater'", TextView.class);
    target.cdate = Utils.findOptionalViewAsType(source, R.id.cdate, "field 'cdate'", TextView.class);
    target.head = Utils.findOptionalViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.creater_pos = Utils.findOptionalViewAsType(source, R.id.creater_pos, "field 'creater_pos'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cn_date = null;
    target.cn_subject = null;
    target.promoter = null;
    target.creater = null;
    target.cdate = null;
    target.head = null;
    target.creater_pos = null;

    // Clearing target last means this binding no longer holds a reference to the holder.
    this.target = null;
  }
}
