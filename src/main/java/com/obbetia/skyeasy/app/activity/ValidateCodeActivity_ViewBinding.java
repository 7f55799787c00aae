/*
 * Looks up the verification screen's views in the inflated layout, assigns them to the activity's
 * fields and routes two clicks to its methods. The constructor must run on the UI thread once the
 * layout exists. A missing id or a view of the wrong type makes the lookup throw, and the quoted
 * description appears in the message. unbind() reverses the work: it nulls every field the
 * constructor set and detaches both listeners, so the layout no longer calls back into the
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

public class ValidateCodeActivity_ViewBinding<T extends ValidateCodeActivity> extends WEActivity_ViewBinding<T> {
  private View recaptureView;

  private View nextView;

  @UiThread
  public ValidateCodeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.code01 = Utils.findRequiredViewAsType(source, R.id.validate_code_1, "field 'code01'", EditText.class);
    target.code02 = Utils.findRequiredViewAsType(source, R.id.validate_code_2, "field 'code02'", EditText.class);
    target.code03 = Utils.findRequiredViewAsType(source, R.id.validate_code_3, "field 'code03'", EditText.class);
    target.code04 = Utils.findRequiredViewAsType(source, R.id.validate_code_4, "field 'code04'", EditText.class);
    target.Xphone = Utils.findRequiredViewAsType(source, R.id.Xphone, "field 'Xphone'", TextView.class);
    // The resend view is both a field and a click target, so it is fetched once as a plain View
    // and then cast for the field. It is also kept in recaptureView so unbind() can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.recapture, "field 'recapture' and method 'recapture'");
    target.recapture = Utils.castView(view, R.id.recapture, "field 'recapture'", TextView.class);
    recaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recapture();
      }
    });
    target.recapture_second = Utils.findRequiredViewAsType(source, R.id.recapture_second, "field 'recapture_second'", TextView.class);
    // The next button has no field. The view is kept only so unbind() can remove its listener
    // later.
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
    // The target is copied before super.unbind() runs, so the clearing below uses the reference
    // that was held on entry.
    ValidateCodeActivity target = this.target;
    super.unbind();

    target.code01 = null;
    target.code02 = null;
    target.code03 = null;
    target.code04 = null;
    target.Xphone = null;
    target.recapture = null;
    target.recapture_second = null;

    recaptureView.setOnClickListener(null);
    recaptureView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
