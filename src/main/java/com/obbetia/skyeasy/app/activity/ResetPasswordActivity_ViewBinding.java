/*
 * Binds ResetPasswordActivity's two password EditTexts, its name EditText and its toolbar title
 * TextView from source, and links the R.id.btn_next view to the activity's next method. The next
 * button has no field in the activity. It is kept only in nextView, so that unbind can remove its
 * listener after clearing the four fields.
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

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> extends WEActivity_ViewBinding<T> {
  private View nextView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.password_0 = Utils.findRequiredViewAsType(source, R.id.password_0, "field 'password_0'", EditText.class);
    target.password_1 = Utils.findRequiredViewAsType(source, R.id.password_1, "field 'password_1'", EditText.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    // Bound only as a click target: the view is required, but it is kept as a plain View and never
    // cast.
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
    // The target is copied before super.unbind nulls this.target.
    T target = this.target;
    super.unbind();

    target.password_0 = null;
    target.password_1 = null;
    target.toolbar_title = null;
    target.name = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
