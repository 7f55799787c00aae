/*
 * Connects WhereItemHolder's seven annotated text fields to views under the source view by id, and
 * nulls them all again on unbind. The lookups are optional, so a field stays null when its id is
 * absent from the layout. The head image has no entry here because the holder finds it itself.
 * Matching is by id, not by field name; for example, con is bound to R.id.theme_con.
 */
package com.obbetia.skyeasy.app.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;

public class WhereItemHolder_ViewBinding<T extends WhereItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WhereItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.sdate = Utils.findOptionalViewAsType(source, R.id.sdate, "field 'sdate'", TextView.class);
    target.edate = Utils.findOptionalViewAsType(source, R.id.edate, "field 'edate'", TextView.class);
    target.cdate = Utils.findOptionalViewAsType(source, R.id.cdate, "field 'cdate'", TextView.class);
    target.creater = Utils.findOptionalViewAsType(source, R.id.creater, "field 'creater'", TextView.class);
    target.creater_pos = Utils.findOptionalViewAsType(source, R.id.creater_pos, "field 'creater_pos'", TextView.class);
    target.con = Utils.findOptionalViewAsType(source, R.id.theme_con, "field 'con'", TextView.class);
    target.status = Utils.findOptionalViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdate = null;
    target.edate = null;
    target.cdate = null;
    target.creater = null;
    target.creater_pos = null;
    target.con = null;
    target.status = null;

    this.target = null;
  }
}
