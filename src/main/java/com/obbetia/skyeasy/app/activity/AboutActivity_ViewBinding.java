/*
 * Binds the about screen's two text views after the base binding runs, and clears both on unbind.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;

public class AboutActivity_ViewBinding<T extends AboutActivity> extends WEActivity_ViewBinding<T> {
  @UiThread
  public AboutActivity_ViewBinding(T target, View source) {
    super(target, source);
    target.servicePhone = Utils.findRequiredViewAsType(source, R.id.servicePhone, "field 'servicePhone'", TextView.class);
    target.qqGroup = Utils.findRequiredViewAsType(source, R.id.qqGroup, "field 'qqGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    // Keeps a local reference before super.unbind(), so the fields below can still be cleared
    // whatever the base does with this.target.
    T target = this.target;
    super.unbind();
    target.servicePhone = null;
    target.qqGroup = null;
  }
}
