/*
 * Connects the welcome screen's layout to its fields and clicks. The guide pager routes clicks to
 * onClick() and the start button routes them to start(), each through a listener that debounces
 * repeated clicks. The frame, the ad image and the countdown text are only assigned. If a required
 * view is missing or has the wrong type, the constructor throws with the quoted description.
 * unbind() clears the five fields and detaches both listeners, so the views stop calling into the
 * activity.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> extends WEActivity_ViewBinding<T> {
  private View welcomePagerView;

  private View startBtView;

  @UiThread
  public WelcomeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The pager is both a field and a click target, so it is fetched once as a View. It is kept in
    // welcomePagerView for unbind().
    view = Utils.findRequiredView(source, R.id.welcome_pager, "field 'welcomePager' and method 'onClick'");
    target.welcomePager = Utils.castView(view, R.id.welcome_pager, "field 'welcomePager'", ViewPager.class);
    welcomePagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_bt, "field 'startBt' and method 'start'");
    target.startBt = Utils.castView(view, R.id.start_bt, "field 'startBt'", RelativeLayout.class);
    startBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
    target.bc = Utils.findRequiredViewAsType(source, R.id.bc, "field 'bc'", FrameLayout.class);
    target.adImg = Utils.findRequiredViewAsType(source, R.id.adImg, "field 'adImg'", ImageView.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind() runs, so the fields below are cleared on the
    // reference held on entry.
    WelcomeActivity target = this.target;
    super.unbind();

    target.welcomePager = null;
    target.startBt = null;
    target.bc = null;
    target.adImg = null;
    target.countDown = null;

    welcomePagerView.setOnClickListener(null);
    welcomePagerView = null;
    startBtView.setOnClickListener(null);
    startBtView = null;
  }
}
