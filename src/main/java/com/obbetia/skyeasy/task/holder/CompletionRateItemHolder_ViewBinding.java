/*
 * Binds the three TextViews of CompletionRateItemHolder using findOptionalViewAsType, so a missing
 * id leaves its field null instead of throwing. unbind nulls the fields and the target, and
 * calling it twice throws IllegalStateException.
 */
package com.obbetia.skyeasy.task.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;

public class CompletionRateItemHolder_ViewBinding<T extends CompletionRateItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CompletionRateItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ranking = Utils.findOptionalViewAsType(source, R.id.ranking, "field 'ranking'", TextView.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The holder's percent field is bound to the view whose id is percent.
    target.percent = Utils.findOptionalViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ranking = null;
    target.name = null;
    target.percent = null;

    this.target = null;
  }
}
