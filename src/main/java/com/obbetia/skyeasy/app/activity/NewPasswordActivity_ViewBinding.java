/*
 * Binds NewPasswordActivity's views: the constructor finds each required view under source by id,
 * casts it and stores it in the target's fields, and routes the req_code and btn_next clicks to
 * the target's reqCode() and next() through debounced listeners. The two clickable views are also
 * kept here so unbind() can detach their listeners. unbind() then nulls every field it set, so the
 * activity must not use them afterwards.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;
import com.obbetia.skyeasy.app.widget.EditTextDrawableClick;

public class NewPasswordActivity_ViewBinding<T extends NewPasswordActivity> extends WEActivity_ViewBinding<T> {
  @UiThread
  public NewPasswordActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.password_0 = Utils.findRequiredViewAsType(source, R.id.password_0, "field 'password_0'", EditText.class);
    target.password_1 = Utils.findRequiredViewAsType(source, R.id.password_1, "field 'password_1'", EditText.class);
    target.loginName = Utils.findRequiredViewAsType(source, R.id.loginName, "field 'loginName'", EditTextDrawableClick.class);
    // One lookup serves both the reqCode field and its click handler, so the quoted description
    // names both uses when the view is missing or has the wrong type.
    View view = Utils.findRequiredView(source, R.id.req_code, "field 'reqCode' and method 'reqCode'");
    target.reqCode = Utils.castView(view, R.id.req_code, "field 'reqCode'", Button.class);
    reqCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reqCode();
      }
    });
    target.validateCode = Utils.findRequiredViewAsType(source, R.id.validate_code, "field 'validateCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'next'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.password_0 = null;
    target.password_1 = null;
    target.loginName = null;
    target.reqCode = null;
    target.validateCode = null;

    // Listeners are removed before the view references are dropped, so neither handler can call
    // back into the unbound activity.
    reqCodeView.setOnClickListener(null);
    reqCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }

  private View reqCodeView;
  private View nextView;
}
