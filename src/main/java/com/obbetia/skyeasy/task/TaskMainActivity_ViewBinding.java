/*
 * Connects TaskMainActivity's layout to its fields and click handlers, and later takes that
 * connection apart. The constructor finds each required view by id in source, casts it into a
 * field on the target where the activity has one, and attaches a debouncing click listener that
 * calls the matching method on the target. Views that take clicks are also kept in this object's
 * own fields, so unbind can detach their listeners. unbind first runs the parent's unbind, then
 * nulls the target's fields and each listener.
 */
package com.obbetia.skyeasy.task;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;

public class TaskMainActivity_ViewBinding<T extends TaskMainActivity> extends WEActivity_ViewBinding<T> {
  /**
   * These nine references exist so unbind can reach every clicked view, including views such as
   * assign_task that have no field on the target.
   */
  private View taskNumView;
  private View auditNumView;
  private View timeoutMoreView;
  private View assignTaskView;
  private View writeReportView;
  private View taskView;
  private View reportView;
  private View rankingView;
  private View personalView;

  @UiThread
  public TaskMainActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the id is missing from source, and uses the quoted description in
    // its message, so a layout without task_num fails here rather than on first use.
    view = Utils.findRequiredView(source, R.id.task_num, "field 'taskNum' and method 'taskNum'");
    target.taskNum = Utils.castView(view, R.id.task_num, "field 'taskNum'", TextView.class);
    taskNumView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a fast
    // double tap calls taskNum only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taskNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.audit_num, "field 'auditNum' and method 'auditNum'");
    target.auditNum = Utils.castView(view, R.id.audit_num, "field 'auditNum'", TextView.class);
    auditNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auditNum();
      }
    });
    // Views that are only stored, with no click method, are found and cast in one step, and this
    // object keeps no reference to them.
    target.mDemoSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mDemoSlider'", SliderLayout.class);
    target.timeoutText = Utils.findRequiredViewAsType(source, R.id.timeout_text, "field 'timeoutText'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.timeout_more, "field 'timeoutMore' and method 'showMore'");
    target.timeoutMore = Utils.castView(view, R.id.timeout_more, "field 'timeoutMore'", TextView.class);
    timeoutMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMore();
      }
    });
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    // From here on each view is bound only for a click method, so no cast or target field is
    // involved.
    view = Utils.findRequiredView(source, R.id.assign_task, "method 'assignTask'");
    assignTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.assignTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.write_report, "method 'writeReport'");
    writeReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.writeReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.task, "method 'task'");
    taskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.task();
      }
    });
    view = Utils.findRequiredView(source, R.id.report, "method 'report'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    view = Utils.findRequiredView(source, R.id.ranking, "method 'ranking'");
    rankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ranking();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal, "method 'personal'");
    personalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personal();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the target in hand for the clearing below, whatever super.unbind() does
    // to the shared target field.
    T target = this.target;

    super.unbind();
    target.taskNum = null;
    target.auditNum = null;
    target.mDemoSlider = null;
    target.timeoutText = null;
    target.timeoutMore = null;
    target.mDrawer = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold the target. A second unbind call would dereference these already-null fields.
    taskNumView.setOnClickListener(null);
    taskNumView = null;
    auditNumView.setOnClickListener(null);
    auditNumView = null;
    timeoutMoreView.setOnClickListener(null);
    timeoutMoreView = null;
    assignTaskView.setOnClickListener(null);
    assignTaskView = null;
    writeReportView.setOnClickListener(null);
    writeReportView = null;
    taskView.setOnClickListener(null);
    taskView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    rankingView.setOnClickListener(null);
    rankingView = null;
    personalView.setOnClickListener(null);
    personalView = null;
  }
}
