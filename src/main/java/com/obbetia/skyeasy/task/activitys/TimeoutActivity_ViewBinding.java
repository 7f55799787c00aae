/*
 * Binds the timeout_recycler RecyclerView into TimeoutActivity.timeoutRecycler after the
 * superclass binding, and clears it on unbind. The lookup fails with an error naming the field if
 * the layout lacks that id.
 */
package com.obbetia.skyeasy.task.activitys;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;

public class TimeoutActivity_ViewBinding<T extends TimeoutActivity> extends WEActivity_ViewBinding<T> {
  @UiThread
  public TimeoutActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.timeoutRecycler = Utils.findRequiredViewAsType(source, R.id.timeout_recycler, "field 'timeoutRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the field can be nulled after super.unbind().
    T target = this.target;
    super.unbind();

    target.timeoutRecycler = null;
  }
}
