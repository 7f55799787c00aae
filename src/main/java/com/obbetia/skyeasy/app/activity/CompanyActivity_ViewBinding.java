/*
 * Binds CompanyActivity's toolbar field to the required R.id.toolbar view found in the given
 * source view, and unbind clears that field again once the base binding has let go of its target.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;

public class CompanyActivity_ViewBinding<T extends CompanyActivity> extends WEActivity_ViewBinding<T> {
  @UiThread
  public CompanyActivity_ViewBinding(T target, View source) {
    super(target, source);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first because super.unbind sets this.target to null, and it
    // throws if the bindings were already cleared.
    T target = this.target;
    super.unbind();
    target.toolbar = null;
  }
}
