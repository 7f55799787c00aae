/*
 * ButterKnife binding for SubtitlePushActivity. The constructor looks up each required view in
 * source, stores the spinner, the two time cards, the quick-input card and the text box in the
 * activity's fields, and attaches debouncing click listeners that call item01Action, item02Action,
 * save, clearContent and cancel. The clicked views are also kept in this object's fields so unbind
 * can detach their listeners and drop every reference, leaving the activity's bound fields null
 * afterwards.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;
import com.obbetia.skyeasy.app.widget.AutoCardView;
import com.obbetia.skyeasy.app.widget.nicespinner.NiceSpinner;

public class SubtitlePushActivity_ViewBinding<T extends SubtitlePushActivity> extends WEActivity_ViewBinding<T> {
  /**
   * Each of these fields holds one clicked view, kept only so unbind can remove its listener.
   */
  private View view2131690068;

  private View view2131690069;

  private View view2131690059;

  private View view2131689912;

  private View view2131689895;

  @UiThread
  public SubtitlePushActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", NiceSpinner.class);
    // findRequiredView throws with the given description when the id is missing, so a layout
    // lacking any of these views fails at bind time instead of on first use.
    view = Utils.findRequiredView(source, R.id.item01, "field 'item01' and method 'item01Action'");
    target.item01 = Utils.castView(view, R.id.item01, "field 'item01'", AutoCardView.class);
    view2131690068 = view;
    // DebouncingOnClickListener ignores a tap that arrives while a previous one is still being
    // handled, so a quick double tap on save does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item01Action();
      }
    });
    view = Utils.findRequiredView(source, R.id.item02, "field 'item02' and method 'item02Action'");
    target.item02 = Utils.castView(view, R.id.item02, "field 'item02'", AutoCardView.class);
    view2131690069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item02Action();
      }
    });
    target.quickInput = Utils.findRequiredViewAsType(source, R.id.quick_input, "field 'quickInput'", AutoCardView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    view2131690059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'clearContent'");
    view2131689912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view2131689895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind so the clearing below does not depend on
    // what the base does with this.target.
    T target = this.target;
    super.unbind();

    target.niceSpinner = null;
    target.item01 = null;
    target.item02 = null;
    target.quickInput = null;
    target.content = null;

    // Listeners are detached before the references are dropped; unbind has to run only once, since
    // these fields are null after it.
    view2131690068.setOnClickListener(null);
    view2131690068 = null;
    view2131690069.setOnClickListener(null);
    view2131690069 = null;
    view2131690059.setOnClickListener(null);
    view2131690059 = null;
    view2131689912.setOnClickListener(null);
    view2131689912 = null;
    view2131689895.setOnClickListener(null);
    view2131689895 = null;
  }
}
