/*
 * Wires ConferenceInfoActivity's views. The constructor looks up eight TextViews, seven Buttons
 * and one LinearLayout in source, stores them in the activity's fields, and gives each button a
 * click listener that calls the activity method of the same name. Each button view is also kept in
 * a private field of this binding, so unbind can remove its listener after the activity's fields
 * have been cleared. One binding serves one bind and one unbind, because the base unbind throws on
 * a second call.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;

public class ConferenceInfoActivity_ViewBinding<T extends ConferenceInfoActivity> extends WEActivity_ViewBinding<T> {
  /**
   * These seven fields hold the button views themselves, apart from the activity's fields. That
   * way their listeners can still be removed in unbind after the target's fields are nulled.
   */
  private View addmembersView;

  private View signView;

  private View passView;

  private View editView;

  private View endView;

  private View notattendView;

  private View cancelView;

  @UiThread
  public ConferenceInfoActivity_ViewBinding(final T target, View source) {
    // target is final so that the anonymous click listeners below can capture it.
    super(target, source);

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The description string names the field in that error.
    target.sub = Utils.findRequiredViewAsType(source, R.id.sub, "field 'sub'", TextView.class);
    target.adr = Utils.findRequiredViewAsType(source, R.id.adr, "field 'adr'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.signMode = Utils.findRequiredViewAsType(source, R.id.signMode, "field 'signMode'", TextView.class);
    // Every button follows the same steps. The view is found once, cast into the activity's field,
    // kept here for unbind, and given a DebouncingOnClickListener whose doClick forwards to the
    // activity method. The debouncing stops a quick double tap from calling the method twice.
    view = Utils.findRequiredView(source, R.id.add_members, "field 'addmembers' and method 'addmembers'");
    target.addmembers = Utils.castView(view, R.id.add_members, "field 'addmembers'", Button.class);
    addmembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addmembers();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign, "field 'sign' and method 'sign'");
    target.sign = Utils.castView(view, R.id.sign, "field 'sign'", Button.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sign();
      }
    });
    view = Utils.findRequiredView(source, R.id.pass, "field 'pass' and method 'pass'");
    target.pass = Utils.castView(view, R.id.pass, "field 'pass'", Button.class);
    passView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.pass();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'edit'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", Button.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.end, "field 'end' and method 'end'");
    target.end = Utils.castView(view, R.id.end, "field 'end'", Button.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.end();
      }
    });
    view = Utils.findRequiredView(source, R.id.notattend, "field 'notattend' and method 'notattend'");
    target.notattend = Utils.castView(view, R.id.notattend, "field 'notattend'", Button.class);
    notattendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.notattend();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancel();
      }
    });
    // The field mlinearLayout is bound to the view with id R.id.content_main.
    target.mlinearLayout = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'mlinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind, which nulls this.target.
    T target = this.target;
    super.unbind();

    target.sub = null;
    target.adr = null;
    target.date = null;
    target.time = null;
    target.user = null;
    target.content = null;
    target.subtitle = null;
    target.signMode = null;
    target.addmembers = null;
    target.sign = null;
    target.pass = null;
    target.edit = null;
    target.end = null;
    target.notattend = null;
    target.cancel = null;
    target.mlinearLayout = null;

    // Removing each listener drops the listener's captured reference to the activity. The stored
    // views are then released.
    addmembersView.setOnClickListener(null);
    addmembersView = null;
    signView.setOnClickListener(null);
    signView = null;
    passView.setOnClickListener(null);
    passView = null;
    editView.setOnClickListener(null);
    editView = null;
    endView.setOnClickListener(null);
    endView = null;
    notattendView.setOnClickListener(null);
    notattendView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
