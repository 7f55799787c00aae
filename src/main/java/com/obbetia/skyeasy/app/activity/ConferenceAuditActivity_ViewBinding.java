/*
 * Binds the audit screen's RecyclerView and refresh layout after the base binding runs. On unbind,
 * both fields are cleared again.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;
import com.obbetia.skyeasy.app.widget.shswiperefreshlayout.core.SHSwipeRefreshLayout;

public class ConferenceAuditActivity_ViewBinding<T extends ConferenceAuditActivity> extends WEActivity_ViewBinding<T> {
  @UiThread
  public ConferenceAuditActivity_ViewBinding(T target, View source) {
    super(target, source);
    // A required view that is missing from the layout makes the lookup throw instead of leaving
    // the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSHSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SHswipeRefreshLayout, "field 'mSHSwipeRefreshLayout'", SHSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Keeps a local reference before super.unbind(), so both fields below can still be cleared.
    T target = this.target;
    super.unbind();
    target.mRecyclerView = null;
    target.mSHSwipeRefreshLayout = null;
  }
}
