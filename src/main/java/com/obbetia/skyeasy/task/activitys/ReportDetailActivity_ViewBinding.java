/*
 * Wires the report-detail screen's views into the fields of a ReportDetailActivity and routes taps
 * on the date row, the approval button and the save button to the activity's date(), approval()
 * and save() methods. The constructor finds each view by id in the source view, casts it to the
 * declared widget type and stores it on the target. unbind() reverses this by nulling those fields
 * and detaching the three click listeners. The superclass constructor and unbind run first, so
 * base-class bindings are made and released together with these ones. unbind() assumes the
 * constructor has completed, because it dereferences the three stored views.
 */
package com.obbetia.skyeasy.task.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;
import com.obbetia.skyeasy.app.widget.nicespinner.NiceSpinner;

public class ReportDetailActivity_ViewBinding<T extends ReportDetailActivity> extends WEActivity_ViewBinding<T> {
  /**
   * Held only so unbind() can detach the date row's click listener; the same view is also stored
   * as the target's date field.
   */
  private View dateView;

  private View approvalView;

  private View saveView;

  @UiThread
  public ReportDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The description string names both the field and the method, so a missing R.id.date is
    // reported against both when the lookup fails.
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'date'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", LinearLayout.class);
    dateView = view;
    // Butter Knife's debouncing listener suppresses repeat clicks that arrive before the previous
    // one has been handled, so a quick double tap calls date() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
    target.datetext = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'datetext'", TextView.class);
    target.customer = Utils.findRequiredViewAsType(source, R.id.customer, "field 'customer'", EditText.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", EditText.class);
    target.cophone = Utils.findRequiredViewAsType(source, R.id.cophone, "field 'cophone'", EditText.class);
    target.projectStatus = Utils.findRequiredViewAsType(source, R.id.projectStatus, "field 'projectStatus'", NiceSpinner.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.recourse = Utils.findRequiredViewAsType(source, R.id.recourse, "field 'recourse'", EditText.class);
    target.turnover = Utils.findRequiredViewAsType(source, R.id.turnover, "field 'turnover'", EditText.class);
    target.approvalStatus = Utils.findRequiredViewAsType(source, R.id.approvalStatus, "field 'approvalStatus'", TextView.class);
    // The layout id approval_btn differs from the field name approval; only the id must match the
    // layout.
    view = Utils.findRequiredView(source, R.id.approval_btn, "field 'approval' and method 'approval'");
    target.approval = Utils.castView(view, R.id.approval_btn, "field 'approval'", Button.class);
    approvalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.approval();
      }
    });
    target.doneWork = Utils.findRequiredViewAsType(source, R.id.doneWork, "field 'doneWork'", EditText.class);
    target.undoneWork = Utils.findRequiredViewAsType(source, R.id.undoneWork, "field 'undoneWork'", EditText.class);
    target.coordinatedWork = Utils.findRequiredViewAsType(source, R.id.coordinatedWork, "field 'coordinatedWork'", EditText.class);
    target.task = Utils.findRequiredViewAsType(source, R.id.task, "field 'task'", NiceSpinner.class);
    target.evaluation = Utils.findRequiredViewAsType(source, R.id.evaluation, "field 'evaluation'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    // Save is bound as a method only, with no target field, which is why unbind() nulls nothing
    // for it besides the listener.
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), so this local stays usable for the nulling below
    // whatever the base does with its own reference.
    T target = this.target;

    super.unbind();

    target.date = null;
    target.datetext = null;
    target.customer = null;
    target.coordinator = null;
    target.cophone = null;
    target.projectStatus = null;
    target.content = null;
    target.recourse = null;
    target.turnover = null;
    target.approvalStatus = null;
    target.approval = null;
    target.doneWork = null;
    target.undoneWork = null;
    target.coordinatedWork = null;
    target.task = null;
    target.evaluation = null;
    target.remark = null;

    // Removing the listeners drops the anonymous handlers that capture target, so the views no
    // longer keep the activity reachable.
    dateView.setOnClickListener(null);
    dateView = null;
    approvalView.setOnClickListener(null);
    approvalView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
