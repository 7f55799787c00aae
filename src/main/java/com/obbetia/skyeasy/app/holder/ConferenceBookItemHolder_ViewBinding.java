/*
 * Binds a booking row's week, date and inner list views into a ConferenceBookItemHolder and clears
 * them on unbind. All three lookups are optional, so a row layout without one of the ids leaves
 * that field null instead of throwing. The holder has to allow for those nulls.
 */
package com.obbetia.skyeasy.app.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;

public class ConferenceBookItemHolder_ViewBinding<T extends ConferenceBookItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ConferenceBookItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.week = Utils.findOptionalViewAsType(source, R.id.week, "field 'week'", TextView.class);
    target.date = Utils.findOptionalViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // An optional lookup still fails when the id is present but belongs to a view of another type.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.id_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once: target is cleared below, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.week = null;
    target.date = null;
    target.recyclerView = null;

    this.target = null;
  }
}
