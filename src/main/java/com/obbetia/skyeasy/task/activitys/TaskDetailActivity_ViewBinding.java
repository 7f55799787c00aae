/*
 * Connects a TaskDetailActivity to its inflated layout. The constructor looks up each required
 * view in source, casts it and stores it in the activity's fields. It also attaches click handlers
 * to the start_time_l row, the end_time_l row and the save button, which call the activity's
 * sartTime, endTime and save methods. unbind reverses this by nulling those fields and detaching
 * the three handlers. The three View fields hold the clicked views between the two calls, so
 * unbind must follow the constructor and must run only once.
 */
package com.obbetia.skyeasy.task.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;
import com.obbetia.skyeasy.app.widget.nicespinner.NiceSpinner;

public class TaskDetailActivity_ViewBinding<T extends TaskDetailActivity> extends WEActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove this view's click listener; it is null after unbind.
   */
  private View startTimeLView;

  private View endTimeLView;

  private View saveView;

  @UiThread
  public TaskDetailActivity_ViewBinding(final T target, View source) {
    // The superclass binding runs before any field below is set.
    super(target, source);

    // Each lookup fails with an error naming the quoted field if the id is missing from source or
    // the view is not of the given class. The layout must therefore contain every id bound here.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.projectStatus = Utils.findRequiredViewAsType(source, R.id.projectStatus, "field 'projectStatus'", NiceSpinner.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
    target.executive = Utils.findRequiredViewAsType(source, R.id.executive, "field 'executive'", NiceSpinner.class);
    target.adrTitle = Utils.findRequiredViewAsType(source, R.id.adr_title, "field 'adrTitle'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.dr = Utils.findRequiredViewAsType(source, R.id.dr, "field 'dr'", ImageView.class);
    // Looked up as a plain View first because the same view is both stored in startTimeL and given
    // a click listener. The cast on the next line checks that it is a LinearLayout.
    View view = Utils.findRequiredView(source, R.id.start_time_l, "field 'startTimeL' and method 'sartTime'");
    target.startTimeL = Utils.castView(view, R.id.start_time_l, "field 'startTimeL'", LinearLayout.class);
    startTimeLView = view;
    // DebouncingOnClickListener ignores a repeat tap that lands before the main thread has run
    // again, so rapid taps do not call sartTime twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sartTime();
      }
    });
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    // Bound the same way as start_time_l: it is stored as a LinearLayout, kept in endTimeLView,
    // and a click calls target.endTime().
    view = Utils.findRequiredView(source, R.id.end_time_l, "field 'endTimeL' and method 'endTime'");
    target.endTimeL = Utils.castView(view, R.id.end_time_l, "field 'endTimeL'", LinearLayout.class);
    endTimeLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endTime();
      }
    });
    target.customer = Utils.findRequiredViewAsType(source, R.id.customer, "field 'customer'", EditText.class);
    target.cuphone = Utils.findRequiredViewAsType(source, R.id.cuphone, "field 'cuphone'", EditText.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", EditText.class);
    target.cophone = Utils.findRequiredViewAsType(source, R.id.cophone, "field 'cophone'", EditText.class);
    target.turnover = Utils.findRequiredViewAsType(source, R.id.turnover, "field 'turnover'", EditText.class);
    target.unresolved = Utils.findRequiredViewAsType(source, R.id.unresolved, "field 'unresolved'", EditText.class);
    target.project = Utils.findRequiredViewAsType(source, R.id.project, "field 'project'", EditText.class);
    // The save button follows the same pattern: it is cast to Button, kept in saveView and wired
    // to target.save().
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // cancel is only stored, with no listener, so any click handling for it has to be attached by
    // the activity.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.contentMain = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'contentMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind() so that clearing the fields below does not depend on
    // what the superclass does with this.target.
    T target = this.target;
    super.unbind();

    // Nulling these fields drops the activity's references to its views; any access to them after
    // unbind sees null.
    target.toolbarTitle = null;
    target.projectStatus = null;
    target.name = null;
    target.description = null;
    target.executive = null;
    target.adrTitle = null;
    target.startTime = null;
    target.dr = null;
    target.startTimeL = null;
    target.endTime = null;
    target.endTimeL = null;
    target.customer = null;
    target.cuphone = null;
    target.coordinator = null;
    target.cophone = null;
    target.turnover = null;
    target.unresolved = null;
    target.project = null;
    target.save = null;
    target.cancel = null;
    target.contentMain = null;

    // Each listener is detached before its held view is dropped. A second unbind call would find
    // these fields already null.
    startTimeLView.setOnClickListener(null);
    startTimeLView = null;
    endTimeLView.setOnClickListener(null);
    endTimeLView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
