/*
 * Attaches ConferenceFilterActivity's layout views to its fields and sends clicks on three views
 * to its mdate, mtime and serch methods. The constructor lets the parent binding run first. It
 * then looks up each view by id in source, and the lookup fails if a view is missing. unbind
 * undoes this by nulling the fields and detaching the listeners, so it must follow the constructor
 * and run only once.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;

public class ConferenceFilterActivity_ViewBinding<T extends ConferenceFilterActivity> extends WEActivity_ViewBinding<T> {
	/**
	 * Kept so unbind can detach the listeners set in the constructor; the bound views themselves
	 * live on the target.
	 */
	private View mdateView;
	private View mtimeView;
	private View serchView;

	@UiThread
	public ConferenceFilterActivity_ViewBinding(final T target, View source) {
		super(target, source);

		target.mlinearLayout = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'mlinearLayout'", LinearLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
		target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
		target.tr = Utils.findRequiredViewAsType(source, R.id.tr, "field 'tr'", ImageView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.mdate, "method 'mdate'");
		mdateView = view;
		// Debouncing keeps a fast double tap from running mdate twice; mtime and serch below are
		// wired the same way.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.mdate();
			}
		});
		view = Utils.findRequiredView(source, R.id.mtime, "method 'mtime'");
		mtimeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.mtime();
			}
		});
		view = Utils.findRequiredView(source, R.id.serch, "method 'serch'");
		serchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.serch();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;

		super.unbind();

		target.mlinearLayout = null;
		target.mRecyclerView = null;
		target.dateText = null;
		target.timeText = null;
		target.tr = null;

		// Listeners are cleared before the references are dropped, so the views no longer reach
		// the target through the anonymous listeners.
		mdateView.setOnClickListener(null);
		mdateView = null;
		mtimeView.setOnClickListener(null);
		mtimeView = null;
		serchView.setOnClickListener(null);
		serchView = null;
	}
}
