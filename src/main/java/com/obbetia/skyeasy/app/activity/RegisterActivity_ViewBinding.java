/*
 * Connects RegisterActivity's injected fields to the views in its layout and routes clicks on
 * btn_next to reqCode(). unbind() reverses every binding so the view tree stops referencing the
 * activity.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends WEActivity_ViewBinding<T> {
  private View reqCodeView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_next, "field 'reqCode' and method 'reqCode'");
    target.reqCode = Utils.castView(view, R.id.btn_next, "field 'reqCode'", TextView.class);
    reqCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.reqCode();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied before super.unbind so the fields can still be cleared through the local
    // afterwards.
    T target = this.target;
    super.unbind();

    target.phoneNum = null;
    target.reqCode = null;
    target.title = null;

    reqCodeView.setOnClickListener(null);
    reqCodeView = null;
  }
}
