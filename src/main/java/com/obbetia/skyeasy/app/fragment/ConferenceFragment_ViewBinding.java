/*
 * Connects the fragment's eight entry buttons to its click methods. The constructor finds each
 * view by id in the inflated layout, keeps it in a field, and sets a DebouncingOnClickListener
 * that calls the matching method: audit, gateway, add, my, sign, subtitle, guest or manage. unbind
 * removes every listener and clears the fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.obbetia.skyeasy.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;

public class ConferenceFragment_ViewBinding<T extends ConferenceFragment> implements Unbinder {
  protected T target;

  /**
   * Each field keeps one bound view so unbind can detach its listener later.
   */
  private View view2131690140;

  private View view2131690141;

  private View view2131689523;

  private View view2131689937;

  private View view2131689995;

  private View view2131689994;

  private View view2131690143;

  private View view2131690144;

  @UiThread
  public ConferenceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id, and its message names the method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.audit, "method 'audit'");
    view2131690140 = view;
    // The debouncing listener drops a second click that comes in quick succession, so a double tap
    // does not start an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.audit();
      }
    });
    view = Utils.findRequiredView(source, R.id.gateway, "method 'gateway'");
    view2131690141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gateway();
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    view2131689523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.my, "method 'my'");
    view2131689937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign, "method 'sign'");
    view2131689995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign();
      }
    });
    view = Utils.findRequiredView(source, R.id.subtitle, "method 'subtitle'");
    view2131689994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subtitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.Guest, "method 'guest'");
    view2131690143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guest();
      }
    });
    view = Utils.findRequiredView(source, R.id.manage, "method 'manage'");
    view2131690144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is refused instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131690140.setOnClickListener(null);
    view2131690140 = null;
    view2131690141.setOnClickListener(null);
    view2131690141 = null;
    view2131689523.setOnClickListener(null);
    view2131689523 = null;
    view2131689937.setOnClickListener(null);
    view2131689937 = null;
    view2131689995.setOnClickListener(null);
    view2131689995 = null;
    view2131689994.setOnClickListener(null);
    view2131689994 = null;
    view2131690143.setOnClickListener(null);
    view2131690143 = null;
    view2131690144.setOnClickListener(null);
    view2131690144 = null;

    // Clearing the target last marks the binding as released and lets the fragment be collected.
    this.target = null;
  }
}
