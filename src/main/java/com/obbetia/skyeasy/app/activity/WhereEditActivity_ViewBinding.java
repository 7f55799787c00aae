/*
 * Links the edit screen's layout to its fields and to six click handlers: two items, save, cancel,
 * quick input and clear. Each clickable view is looked up once and cast for its field. It then
 * gets a debouncing listener that calls the matching method, and it is kept in a private field.
 * The remaining views are only assigned: two spinners, two tag-cloud layouts and their rows, the
 * duration and type rows with their lines, the text box and its counter. unbind() nulls all
 * eighteen activity fields, then detaches and drops all six listeners.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;
import com.obbetia.skyeasy.app.widget.nicespinner.NiceSpinner;
import com.obbetia.skyeasy.app.widget.tabcloud.TagCloudLayout;

public class WhereEditActivity_ViewBinding<T extends WhereEditActivity> extends WEActivity_ViewBinding<T> {
  private View item01View;

  private View item02View;

  private View saveView;

  private View cancelView;

  private View quickInputView;

  private View clearView;

  @UiThread
  public WhereEditActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The description names both the field and the method, so a missing or mistyped item01 reports
    // exactly which binding failed.
    view = Utils.findRequiredView(source, R.id.item01, "field 'item01' and method 'item01Action'");
    target.item01 = Utils.castView(view, R.id.item01, "field 'item01'", LinearLayout.class);
    item01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item01Action();
      }
    });
    view = Utils.findRequiredView(source, R.id.item02, "field 'item02' and method 'item02Action'");
    target.item02 = Utils.castView(view, R.id.item02, "field 'item02'", LinearLayout.class);
    item02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item02Action();
      }
    });
    // content has no click handler, so it goes through the single typed lookup.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // The quick_input button calls showTabCloudDialog(), not a method of its own name, and its
    // view is kept in quickInputView.
    view = Utils.findRequiredView(source, R.id.quick_input, "field 'quick_input' and method 'showTabCloudDialog'");
    target.quick_input = Utils.castView(view, R.id.quick_input, "field 'quick_input'", Button.class);
    quickInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTabCloudDialog();
      }
    });
    // The clear button calls clearContent().
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'clearContent'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", Button.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearContent();
      }
    });
    target.mTypePik = Utils.findRequiredViewAsType(source, R.id.np_where_type, "field 'mTypePik'", NiceSpinner.class);
    target.mDurationPik = Utils.findRequiredViewAsType(source, R.id.np_duration, "field 'mDurationPik'", NiceSpinner.class);
    target.rlDuration = Utils.findRequiredViewAsType(source, R.id.rl_duration, "field 'rlDuration'", RelativeLayout.class);
    // findRequiredView returns a plain View, so no type check is made for either of the two line
    // views.
    target.lineDuration = Utils.findRequiredView(source, R.id.line_duration, "field 'lineDuration'");
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    target.lineType = Utils.findRequiredView(source, R.id.line_type, "field 'lineType'");
    // Both tag-cloud layouts and their enclosing rows are required; the constructor throws if any
    // of the four is missing.
    target.container1 = Utils.findRequiredViewAsType(source, R.id.container1, "field 'container1'", TagCloudLayout.class);
    target.container2 = Utils.findRequiredViewAsType(source, R.id.container2, "field 'container2'", TagCloudLayout.class);
    target.container1RL = Utils.findRequiredViewAsType(source, R.id.container1_rl, "field 'container1RL'", RelativeLayout.class);
    target.container2RL = Utils.findRequiredViewAsType(source, R.id.container2_rl, "field 'container2RL'", RelativeLayout.class);
    target.contentNum = Utils.findRequiredViewAsType(source, R.id.content_num, "field 'contentNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind() runs, so the eighteen fields below are cleared on
    // the reference held on entry.
    WhereEditActivity target = this.target;
    super.unbind();

    target.item01 = null;
    target.item02 = null;
    target.content = null;
    target.save = null;
    target.cancel = null;
    target.quick_input = null;
    target.clear = null;
    target.mTypePik = null;
    target.mDurationPik = null;
    target.rlDuration = null;
    target.lineDuration = null;
    target.rlType = null;
    target.lineType = null;
    target.container1 = null;
    target.container2 = null;
    target.container1RL = null;
    target.container2RL = null;
    target.contentNum = null;

    // Each listener is set to null before its view reference is dropped, so the views keep no
    // listener that calls into the activity.
    item01View.setOnClickListener(null);
    item01View = null;
    item02View.setOnClickListener(null);
    item02View = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    quickInputView.setOnClickListener(null);
    quickInputView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
