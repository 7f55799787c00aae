/*
 * Binds the three TextViews of CompletionAmountItemHolder using findOptionalViewAsType, which
 * leaves a field null instead of throwing when the id is absent. unbind nulls those fields and the
 * target, and a second call throws IllegalStateException.
 */
package com.obbetia.skyeasy.task.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;

public class CompletionAmountItemHolder_ViewBinding<T extends CompletionAmountItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CompletionAmountItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ranking = Utils.findOptionalViewAsType(source, R.id.ranking, "field 'ranking'", TextView.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The view with id percent goes into the holder's amount field.
    target.amount = Utils.findOptionalViewAsType(source, R.id.percent, "field 'amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ranking = null;
    target.name = null;
    target.amount = null;

    this.target = null;
  }
}
