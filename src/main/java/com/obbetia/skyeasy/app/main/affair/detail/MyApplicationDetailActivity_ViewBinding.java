/*
 * Connects the inflated layout to MyApplicationDetailActivity. The constructor looks up each
 * annotated view by id, stores it in the activity's fields, and hooks the disagree, agree and
 * guest_type2 views to the matching click methods. unbind reverses all of this by nulling the
 * fields and detaching the listeners. Every lookup is required, so a missing id or a wrong view
 * type throws during construction, with an error naming the field or method.
 */
package com.obbetia.skyeasy.app.main.affair.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;

public class MyApplicationDetailActivity_ViewBinding<T extends MyApplicationDetailActivity> extends WEActivity_ViewBinding<T> {
  /**
   * The three clickable views are held only so unbind can remove their listeners.
   */
  private View view2131689782;

  private View view2131689783;

  private View view2131689766;

  @UiThread
  public MyApplicationDetailActivity_ViewBinding(final T target, View source) {
    // The superclass binds first, so its own fields are set before this class's fields.
    super(target, source);

    View view;
    target.guest_type1_name = Utils.findRequiredViewAsType(source, R.id.guest_type1_name, "field 'guest_type1_name'", TextView.class);
    target.guest_type2_name = Utils.findRequiredViewAsType(source, R.id.guest_type2_name, "field 'guest_type2_name'", TextView.class);
    target.details1 = Utils.findRequiredViewAsType(source, R.id.details1, "field 'details1'", TextView.class);
    target.details2 = Utils.findRequiredViewAsType(source, R.id.details2, "field 'details2'", TextView.class);
    target.details3 = Utils.findRequiredViewAsType(source, R.id.details3, "field 'details3'", TextView.class);
    target.details4 = Utils.findRequiredViewAsType(source, R.id.details4, "field 'details4'", TextView.class);
    target.details5 = Utils.findRequiredViewAsType(source, R.id.details5, "field 'details5'", TextView.class);
    target.details6 = Utils.findRequiredViewAsType(source, R.id.details6, "field 'details6'", TextView.class);
    target.details7 = Utils.findRequiredViewAsType(source, R.id.details7, "field 'details7'", TextView.class);
    target.details8 = Utils.findRequiredViewAsType(source, R.id.details8, "field 'details8'", TextView.class);
    target.details9 = Utils.findRequiredViewAsType(source, R.id.details9, "field 'details9'", TextView.class);
    target.details10 = Utils.findRequiredViewAsType(source, R.id.details10, "field 'details10'", TextView.class);
    target.guest_dialog_type1 = Utils.findRequiredViewAsType(source, R.id.guest_dialog_type1, "field 'guest_dialog_type1'", LinearLayout.class);
    // view1 is bound as a plain View, with no type cast.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.agreelayout = Utils.findRequiredViewAsType(source, R.id.agreelayout, "field 'agreelayout'", LinearLayout.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.disagree, "method 'disagree'");
    view2131689782 = view;
    // A DebouncingOnClickListener ignores further clicks until the main thread has processed its
    // re-enable step. This limits repeated taps, such as a double tap on agree sending two audits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disagree();
      }
    });
    view = Utils.findRequiredView(source, R.id.agree, "method 'agree'");
    view2131689783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
    view = Utils.findRequiredView(source, R.id.guest_type2, "method 'showmanage'");
    view2131689766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showmanage();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind runs, so the fields below can still be
    // cleared through it.
    T target = this.target;
    super.unbind();

    target.guest_type1_name = null;
    target.guest_type2_name = null;
    target.details1 = null;
    target.details2 = null;
    target.details3 = null;
    target.details4 = null;
    target.details5 = null;
    target.details6 = null;
    target.details7 = null;
    target.details8 = null;
    target.details9 = null;
    target.details10 = null;
    target.guest_dialog_type1 = null;
    target.view1 = null;
    target.agreelayout = null;
    target.num = null;

    // Removing the listeners means the views no longer hold callbacks into the activity.
    view2131689782.setOnClickListener(null);
    view2131689782 = null;
    view2131689783.setOnClickListener(null);
    view2131689783 = null;
    view2131689766.setOnClickListener(null);
    view2131689766 = null;
  }
}
