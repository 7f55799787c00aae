/*
 * Binds a message row's title and alert text views into a ConferenceMsgHolder. Both are optional,
 * so a missing id gives a null field, and both are nulled again on unbind.
 */
package com.obbetia.skyeasy.app.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;

public class ConferenceMsgHolder_ViewBinding<T extends ConferenceMsgHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ConferenceMsgHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.alert = Utils.findOptionalViewAsType(source, R.id.alert, "field 'alert'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This null check makes unbind single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.alert = null;

    // Releases the holder so the binding keeps no reference to it.
    this.target = null;
  }
}
