/*
 * Binds the views of a GuestActivity layout onto the activity's fields and wires their click and
 * text-change events to its methods. The constructor looks up each view by id in the source view
 * and stores it on the target. For interactive views it also keeps the view and its listener in
 * this object's fields. unbind clears the target's fields and detaches every listener through
 * those saved references, so it relies on a fully run constructor and can run only once.
 */
package com.obbetia.skyeasy.app.main.work;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;
import com.obbetia.skyeasy.app.widget.segmenttab.SegmentTabLayout;

public class GuestActivity_ViewBinding<T extends GuestActivity> extends WEActivity_ViewBinding<T> {
  /**
   * Views that carry a listener are also kept here, so unbind can detach the exact listener from
   * the exact view after the target's fields are nulled.
   */
  private View selectTimeView;
  private TextWatcher editThingTextWatcher;
  private View editThingView;
  private TextWatcher editOtherTextWatcher;
  private View editOtherView;
  private View guestType1View;
  private View guestType2View;
  private View guestOkView;

  /**
   * The superclass binds its own part first. Each lookup below throws if the id is missing from
   * source, and the quoted description names the field or method in the error.
   */
  @UiThread
  public GuestActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tl_where, "field 'mTab'", SegmentTabLayout.class);
    // One view serves both as the guest_select_time field and as the click source for selecttime,
    // so it is found once, cast to TextView and reused for the listener.
    view = Utils.findRequiredView(source, R.id.guest_select_time, "field 'guest_select_time' and method 'selecttime'");
    target.guest_select_time = Utils.castView(view, R.id.guest_select_time, "field 'guest_select_time'", TextView.class);
    selectTimeView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap calls selecttime once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selecttime();
      }
    });
    target.guest_img1 = Utils.findRequiredViewAsType(source, R.id.guest_img1, "field 'guest_img1'", ImageView.class);
    target.guest_type1_name = Utils.findRequiredViewAsType(source, R.id.guest_type1_name, "field 'guest_type1_name'", TextView.class);
    target.guest_img2 = Utils.findRequiredViewAsType(source, R.id.guest_img2, "field 'guest_img2'", ImageView.class);
    target.guest_type2_name = Utils.findRequiredViewAsType(source, R.id.guest_type2_name, "field 'guest_type2_name'", TextView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.groupName, "field 'groupName'", TextView.class);
    target.edit_unit = Utils.findRequiredViewAsType(source, R.id.edit_unit, "field 'edit_unit'", EditText.class);
    target.edit_number = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'edit_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_thing, "field 'edit_thing' and method 'editTextDetailChange'");
    target.edit_thing = Utils.castView(view, R.id.edit_thing, "field 'edit_thing'", EditText.class);
    editThingView = view;
    // Only afterTextChanged forwards, handing the whole edited text to editTextDetailChange after
    // each change. The watcher is stored because removeTextChangedListener needs the same
    // instance.
    editThingTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.editTextDetailChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(editThingTextWatcher);
    target.edit_amount = Utils.findRequiredViewAsType(source, R.id.edit_amount, "field 'edit_amount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_other, "field 'edit_other' and method 'editTextDetailChange2'");
    target.edit_other = Utils.castView(view, R.id.edit_other, "field 'edit_other'", EditText.class);
    editOtherView = view;
    // Same pattern as edit_thing, but it forwards edit_other's text to editTextDetailChange2.
    editOtherTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.editTextDetailChange2(s);
      }
    };
    ((TextView) view).addTextChangedListener(editOtherTextWatcher);
    target.apply_style = Utils.findRequiredViewAsType(source, R.id.apply_style, "field 'apply_style'", TextView.class);
    target.apply_style2 = Utils.findRequiredViewAsType(source, R.id.apply_style2, "field 'apply_style2'", TextView.class);
    target.totalnum1 = Utils.findRequiredViewAsType(source, R.id.totalnum1, "field 'totalnum1'", TextView.class);
    target.totalnum2 = Utils.findRequiredViewAsType(source, R.id.totalnum2, "field 'totalnum2'", TextView.class);
    // guest_type1, guest_type2 and guest_ok have no field on the activity; they are looked up only
    // to attach click handlers, and each view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.guest_type1, "method 'guesttype'");
    guestType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guesttype();
      }
    });
    view = Utils.findRequiredView(source, R.id.guest_type2, "method 'guesttype2'");
    guestType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guesttype2();
      }
    });
    view = Utils.findRequiredView(source, R.id.guest_ok, "method 'guestok'");
    guestOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guestok();
      }
    });
  }

  /**
   * Reverses the constructor: it clears every view field on the activity, then removes each
   * listener this binding added.
   */
  @Override
  public void unbind() {
    // Read into a local before super.unbind() runs, so the nulling below acts on the activity this
    // binding was created for.
    T target = this.target;

    super.unbind();

    target.mTab = null;
    target.guest_select_time = null;
    target.guest_img1 = null;
    target.guest_type1_name = null;
    target.guest_img2 = null;
    target.guest_type2_name = null;
    target.groupName = null;
    target.edit_unit = null;
    target.edit_number = null;
    target.edit_thing = null;
    target.edit_amount = null;
    target.edit_other = null;
    target.apply_style = null;
    target.apply_style2 = null;
    target.totalnum1 = null;
    target.totalnum2 = null;

    // Listeners are removed before the saved references are dropped, since removing the text
    // watchers needs the stored instances.
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
    ((TextView) editThingView).removeTextChangedListener(editThingTextWatcher);
    editThingTextWatcher = null;
    editThingView = null;
    ((TextView) editOtherView).removeTextChangedListener(editOtherTextWatcher);
    editOtherTextWatcher = null;
    editOtherView = null;
    guestType1View.setOnClickListener(null);
    guestType1View = null;
    guestType2View.setOnClickListener(null);
    guestType2View = null;
    guestOkView.setOnClickListener(null);
    guestOkView = null;
  }
}
