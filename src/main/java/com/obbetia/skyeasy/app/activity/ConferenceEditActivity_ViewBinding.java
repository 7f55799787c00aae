/*
 * Finds every view the conference-edit screen uses inside the inflated source view, stores each
 * into a field of the target activity, and attaches click listeners that call the matching target
 * methods. The constructor runs the base binding first, then does all lookups, and Utils throws if
 * a required id is missing or has the wrong type. The seven clickable views are also kept in
 * private fields so that unbind() can detach their listeners. unbind() must follow a completed
 * constructor and run once, since it dereferences those fields and then nulls them.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;
import com.obbetia.skyeasy.app.widget.nicespinner.NiceSpinner;
import com.obbetia.skyeasy.app.widget.tabcloud.TagCloudLayout;

public class ConferenceEditActivity_ViewBinding<T extends ConferenceEditActivity> extends WEActivity_ViewBinding<T> {
  /**
   * Click-target views are held here only so unbind() can clear their listeners and drop the
   * references.
   */
  private View sponsorView;

  private View pickAdrView;

  private View mtimeView;

  private View mdateView;

  private View themeLView;

  private View clearMemberView;

  private View addMemberView;

  /**
   * Must run on the UI thread because it reads and changes views.
   */
  @UiThread
  public ConferenceEditActivity_ViewBinding(final T target, View source) {
    // Binds the fields declared by the base binding before the fields of this screen.
    super(target, source);

    target.pr = Utils.findRequiredViewAsType(source, R.id.is_private, "field 'pr'", NiceSpinner.class);
    target.themeTitle = Utils.findRequiredViewAsType(source, R.id.theme_Title, "field 'themeTitle'", EditText.class);
    target.themeText = Utils.findRequiredViewAsType(source, R.id.theme_text, "field 'themeText'", TextView.class);
    target.mlinearLayout = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'mlinearLayout'", LinearLayout.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.tr = Utils.findRequiredViewAsType(source, R.id.tr, "field 'tr'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.themeContent = Utils.findRequiredViewAsType(source, R.id.theme_content, "field 'themeContent'", EditText.class);
    // The description names both the field and the handler and appears in the error if the view is
    // absent; a single lookup then serves both the typed field and the listener.
    View view = Utils.findRequiredView(source, R.id.sponsor, "field 'sponsor' and method 'sponsor'");
    target.sponsor = Utils.castView(view, R.id.sponsor, "field 'sponsor'", Button.class);
    sponsorView = view;
    // DebouncingOnClickListener ignores a repeated click that arrives before the previous one has
    // finished being handled, so a quick double tap calls sponsor() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sponsor();
      }
    });
    // The whole adr_pik row is the click target, so a tap anywhere in the RelativeLayout calls
    // pickAdr().
    view = Utils.findRequiredView(source, R.id.adr_pik, "field 'adr_pik' and method 'pickAdr'");
    target.adr_pik = Utils.castView(view, R.id.adr_pik, "field 'adr_pik'", RelativeLayout.class);
    pickAdrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.pickAdr();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mJoinMemberTab = Utils.findRequiredViewAsType(source, R.id.container, "field 'mJoinMemberTab'", TagCloudLayout.class);
    target.mTypePik = Utils.findRequiredViewAsType(source, R.id.np_conference_type, "field 'mTypePik'", NiceSpinner.class);
    target.mDurationPik = Utils.findRequiredViewAsType(source, R.id.np_duration, "field 'mDurationPik'", NiceSpinner.class);
    target.rollingCaptionSw = Utils.findRequiredViewAsType(source, R.id.sw_rolling_captions, "field 'rollingCaptionSw'", Switch.class);
    target.Forward = Utils.findRequiredViewAsType(source, R.id.sw_Forward, "field 'Forward'", Switch.class);
    target.adr = Utils.findRequiredViewAsType(source, R.id.adr_content, "field 'adr'", TextView.class);
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    target.rlDuration = Utils.findRequiredViewAsType(source, R.id.rl_duration, "field 'rlDuration'", RelativeLayout.class);
    // lineType and lineDuration are bound as plain View without a cast, so any view class with
    // these ids is accepted.
    target.lineType = Utils.findRequiredView(source, R.id.line_type, "field 'lineType'");
    target.lineDuration = Utils.findRequiredView(source, R.id.line_duration, "field 'lineDuration'");
    view = Utils.findRequiredView(source, R.id.mtime, "field 'mtime' and method 'mtime'");
    target.mtime = Utils.castView(view, R.id.mtime, "field 'mtime'", LinearLayout.class);
    mtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mtime();
      }
    });
    view = Utils.findRequiredView(source, R.id.mdate, "field 'mdate' and method 'mdate'");
    target.mdate = Utils.castView(view, R.id.mdate, "field 'mdate'", LinearLayout.class);
    mdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_l, "field 'theme_l' and method 'theme_l'");
    target.theme_l = Utils.castView(view, R.id.theme_l, "field 'theme_l'", LinearLayout.class);
    themeLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.theme_l();
      }
    });
    target.checkinmode = Utils.findRequiredViewAsType(source, R.id.checkinmode, "field 'checkinmode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_member, "field 'clear_member' and method 'clearMember'");
    target.clear_member = Utils.castView(view, R.id.clear_member, "field 'clear_member'", Button.class);
    clearMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clearMember();
      }
    });
    // add_member is only a click target: the activity has no field for it, so nothing is assigned
    // and unbind() has no field to null for it.
    view = Utils.findRequiredView(source, R.id.add_member, "method 'refreshMember'");
    addMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.refreshMember();
      }
    });
  }

  /**
   * Clears every field assigned by the constructor, then detaches and drops the seven listeners,
   * so the views no longer reference the activity through the anonymous listeners.
   */
  @Override
  public void unbind() {
    // Copied before super.unbind() so the local reference stays usable even if the base clears its
    // own copy of target.
    T target = this.target;
    super.unbind();

    // Nulling the fields lets the views be collected while the activity object still exists.
    target.pr = null;
    target.themeTitle = null;
    target.themeText = null;
    target.mlinearLayout = null;
    target.dateText = null;
    target.timeText = null;
    target.tr = null;
    target.mRecyclerView = null;
    target.themeContent = null;
    target.sponsor = null;
    target.adr_pik = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.mJoinMemberTab = null;
    target.mTypePik = null;
    target.mDurationPik = null;
    target.rollingCaptionSw = null;
    target.Forward = null;
    target.adr = null;
    target.rlType = null;
    target.rlDuration = null;
    target.lineType = null;
    target.lineDuration = null;
    target.mtime = null;
    target.mdate = null;
    target.theme_l = null;
    target.checkinmode = null;
    target.clear_member = null;

    // A second unbind() would throw NullPointerException here, because these fields are already
    // null after the first call.
    sponsorView.setOnClickListener(null);
    sponsorView = null;
    pickAdrView.setOnClickListener(null);
    pickAdrView = null;
    mtimeView.setOnClickListener(null);
    mtimeView = null;
    mdateView.setOnClickListener(null);
    mdateView = null;
    themeLView.setOnClickListener(null);
    themeLView = null;
    clearMemberView.setOnClickListener(null);
    clearMemberView = null;
    addMemberView.setOnClickListener(null);
    addMemberView = null;
  }
}
