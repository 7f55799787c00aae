/*
 * Drives the conference home tab: it shows an ad carousel, a grid of entry buttons that open
 * conference screens, and a sign-in flow for the current meeting. Most entries first pass
 * WEApplication's company-type and audit-status checks before starting their activity. sign() asks
 * the injected presenter for a meeting through requestSignIn, and showSignInDig then receives a
 * Conference to display. That conference is kept in a field so the sign dialog, the time check and
 * the scan results in onActivityResult all work on the same meeting. The approval badge exists
 * only for users holding the approve permission, and its count is requested from the presenter on
 * each resume.
 */
package com.obbetia.skyeasy.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.OnClick;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.WEFragment;
import com.obbetia.skyeasy.app.activity.ConferenceAuditActivity;
import com.obbetia.skyeasy.app.activity.ConferenceEditActivity;
import com.obbetia.skyeasy.app.activity.ConferenceListActivity;
import com.obbetia.skyeasy.app.activity.SubtitlePushActivity;
import com.obbetia.skyeasy.app.activity.WhereActivity;
import com.obbetia.skyeasy.app.data.AdIo;
import com.obbetia.skyeasy.app.main.work.GuestActivity;
import com.obbetia.skyeasy.app.widget.BadgeView;
import com.obbetia.skyeasy.app.widget.SignDialog;
import com.obbetia.skyeasy.app.widget.lazyviewpage.LazyFragmentPagerAdapter;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerConferenceComponent;
import com.obbetia.skyeasy.di.module.ConferenceModule;
import com.obbetia.skyeasy.gateway.HDWifiListActivity;
import com.obbetia.skyeasy.mvp.contract.ConferenceContract;
import com.obbetia.skyeasy.mvp.model.entity.Ad;
import com.obbetia.skyeasy.mvp.model.entity.Conference;
import com.obbetia.skyeasy.mvp.presenter.ConferencePresenter;
import com.obbetia.skyeasy.nzxing.QRScanActivity;
import com.obbetia.skyeasy.utils.DateStyle;
import com.obbetia.skyeasy.utils.DateUtil;
import com.obbetia.skyeasy.utils.NetUtils;
import com.obbetia.skyeasy.utils.PermissionUtil;
import com.obbetia.skyeasy.utils.ToastUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Acts as the presenter's view through ConferenceContract.View, and also serves as the slider's
 * click and page-change listener.
 */
public class ConferenceFragment extends WEFragment<ConferencePresenter> implements ConferenceContract.View, LazyFragmentPagerAdapter.Laziable, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    public static String FRAGMENT_TAG = ConferenceFragment.class.getSimpleName();

    /**
     * The sign-in dialog now on screen; it is set when shown and cleared on cancel, so
     * disSignInDig dismisses only a dialog that exists.
     */
    private SignDialog mdialog;
    private LinearLayout advancedFunction;
    private BadgeView badgeView;
    private ImageView taskNum;
    /**
     * True only when initView created badgeView, which happens only for users with
     * MEETING_APP:APPROVE; onResume checks it before asking for the audit count.
     */
    private boolean badgeEnable = false;
    /**
     * Created in initData and read by initSlider for the stored ads, so it must exist before any
     * slider rebuild.
     */
    private AdIo adIo;

    /**
     * Two versions of the guest meal entry: initData shows the second for an English locale and
     * the first for any other locale.
     */
    private RelativeLayout show_Guest_meal;
    private RelativeLayout show_Guest_meal2;

    public static ConferenceFragment newInstance() {
        return new ConferenceFragment();
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with a ConferenceModule bound to this view and injects the
        // presenter that every sign-in step calls through mPresenter.
        DaggerConferenceComponent.builder().appComponent(appComponent).conferenceModule(new ConferenceModule(this)).build().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return super.onCreateView(inflater, parent, savedInstanceState);
    }

    @Override
    protected View initView() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_conference, null);

        // initSlider, onStop and onResume all use this slider, so initView must run before any of
        // them.
        mDemoSlider = (SliderLayout) v.findViewById(R.id.slider);
        taskNum = (ImageView) v.findViewById(R.id.task_num);
        taskNum.setImageResource(R.mipmap.tab1a);
        taskNum.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        advancedFunction = (LinearLayout) v.findViewById(R.id.advanced_function);
        // One permission check decides both whether the advanced panel is shown and whether the
        // badge is created.
        if (WEApplication.checkPermission("MEETING_APP:APPROVE")) {
            advancedFunction.setVisibility(View.VISIBLE);
            // The badge is attached to the taskNum icon and starts hidden; updateAudio shows it
            // only for a positive count.
            badgeView = new BadgeView(getContext(), taskNum);
            badgeView.setBadgePosition(2);
            badgeView.setBadgeMargin(1);
            badgeView.setTextSize(10);
            badgeView.hide();
            badgeEnable = true;
        } else {
            advancedFunction.setVisibility(View.GONE);
        }

        show_Guest_meal = (RelativeLayout)v.findViewById(R.id.show_Guest_meal);
        show_Guest_meal2 = (RelativeLayout)v.findViewById(R.id.show_Guest_meal2);
        return v;
    }

    @Override
    protected void initData() {

        // Only the language code is compared, so en_US and en_GB both give "en" and show
        // show_Guest_meal2, while zh_CN gives "zh" and shows show_Guest_meal.
        String systemLocal = Locale.getDefault().getLanguage();
        Log.e(TAG,"当前语言环境 = " + systemLocal);

        if (systemLocal.equals("en")){
            show_Guest_meal.setVisibility(View.GONE);
            show_Guest_meal2.setVisibility(View.VISIBLE);
        }else {
            show_Guest_meal.setVisibility(View.VISIBLE);
            show_Guest_meal2.setVisibility(View.GONE);
        }

        // The ad store is created before initSlider because initSlider reads the ads from it.
        adIo = new AdIo();
        initSlider();
    }

    @OnClick(R.id.audit)
    public void audit() {
        // Both checks must pass, and && skips the audit-status check when the company-type check
        // already fails.
        if (WEApplication.checkCompanyType(getActivity(),true)&&WEApplication.checkAuditStatus(getActivity())){
            Intent intent = new Intent(mActivity, ConferenceAuditActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.gateway)
    public void gateway() {
        Intent intent = new Intent(mActivity, HDWifiListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.add)
    public void add() {
        if (WEApplication.checkCompanyType(getActivity(),true)&&WEApplication.checkAuditStatus(getActivity())){
            Intent intent = new Intent(mActivity, ConferenceEditActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.my)
    public void my() {
        if (WEApplication.checkCompanyType(getActivity(),true)&&WEApplication.checkAuditStatus(getActivity())){
            Intent intent = new Intent(mActivity, ConferenceListActivity.class);
            startActivity(intent);
        }

    }

    @OnClick(R.id.sign)
    public void sign() {
        if (WEApplication.checkCompanyType(getActivity(),true)&&WEApplication.checkAuditStatus(getActivity())) {
            // The connection is checked first, so when offline only a toast appears and no request
            // reaches the presenter.
            if (!NetUtils.isNetworkConnected(getActivity())) {
                ToastUtil.show(R.string.connecting_wrong);
            } else {
                mPresenter.requestSignIn();
            }
        }
    }

    @OnClick(R.id.subtitle)
    public void subtitle() {
        // Subtitle push also needs the MEETING_APP:TERMINAL_INTERCUT_CAPTION permission, and this
        // check runs only after the other two pass.
        if (WEApplication.checkCompanyType(getActivity(),true)&&WEApplication.checkAuditStatus(getActivity())&&WEApplication.checkPermissionShowText("MEETING_APP:TERMINAL_INTERCUT_CAPTION",getActivity())){
            Intent intent = new Intent(mActivity, SubtitlePushActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.Guest)
    public void guest() {
        if (WEApplication.checkCompanyType(getActivity(),true)&&WEApplication.checkAuditStatus(getActivity())){
            Intent intent = new Intent(mActivity, GuestActivity.class);
            startActivity(intent);
        }
    }


    @OnClick(R.id.manage)
    public void manage() {
        if (WEApplication.checkCompanyType(getActivity(),true)&&WEApplication.checkAuditStatus(getActivity())){
            Intent intent = new Intent(mActivity, WhereActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Auto-cycling of this slider starts in onResume and stops in onStop.
     */
    private SliderLayout mDemoSlider;

    private void initSlider() {

        // Each ad URL gets a 1-based string key, so three ads become keys "1", "2" and "3"; slides
        // are added in the HashMap's key order, which the map does not tie to the list order.
        List<Ad> ads = adIo.LoadAllAds();
        HashMap<String, String> file_maps = new HashMap<>();
            for (int i = 0; i < ads.size(); i++) {
                file_maps.put("" + (i + 1), ads.get(i).getUrl());
            }


        // Old slides are removed first, so a repeat call through updateAd replaces the carousel
        // instead of adding to it.
        mDemoSlider.removeAllSliders();

        if (file_maps.size() > 0) {
            for (String name : file_maps.keySet()) {
                // Each slide shows ad_image while its URL loads and when loading fails, and uses
                // its key as the description.
                DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
                textSliderView
                        .description(name)
                        .image(file_maps.get(name))
                        .empty(R.mipmap.ad_image)
                        .error(R.mipmap.ad_image)
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);
                mDemoSlider.addSlider(textSliderView);
            }
        } else {
            // no ads stored: show the built-in placeholder image
            DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
            textSliderView
                    .description("default")
                    .image(R.mipmap.ad_image)
                    .empty(R.mipmap.ad_image)
                    .error(R.mipmap.ad_image)
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);
            mDemoSlider.addSlider(textSliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // Sets 8000 ms between automatic page changes.
        mDemoSlider.setDuration(8000);
        mDemoSlider.addOnPageChangeListener(this);
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * A positive count is written on the badge and shown, so 3 shows "3"; zero or a negative count
     * hides it. The badge exists only when initView created it.
     */
    @Override
    public void updateAudio(int mNeedAuditCount) {
        if (mNeedAuditCount > 0) {
            badgeView.setText(Integer.toString(mNeedAuditCount));
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }


    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showSignInDig(final Conference conference) {
        // Stored so that checkSignTime and the scan results in onActivityResult still have the
        // meeting after the dialog callbacks return.
        this.conference = conference;
        SignDialog.Builder builder = new SignDialog.Builder(getActivity());
        builder.setSubject(getContext().getString(R.string.conference_title) + ":" + conference.getSubject());
        // The date line is the meeting date followed by the start and end times, each reformatted
        // by DateUtil.
        builder.setDate(getString(R.string.conference_time)
                + DateUtil.StringToString(conference.getSdate(), DateStyle.YYYY_MM_DD_EN)
                + " " + DateUtil.StringToString(conference.getStime(), DateStyle.HH_MM) + "-"
                + DateUtil.StringToString(conference.getEtime(), DateStyle.HH_MM));
        builder.setTitle(getString(R.string.sign));
        // The positive button carries the cancel label and only closes the dialog; the negative
        // button carries the sign label and does the signing.
        builder.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mdialog = null;
            }
        });
        builder.setNegativeButton(R.string.sign, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (checkSignTime()) {
                    // signType 0 signs at once with no code; 1 and 2 open the QR scanner under
                    // request codes 1 and 2, and only code 2 later sends the scanned code. Any
                    // other type does nothing.
                    if (conference.getSignType() == 0) {
                        mPresenter.sign(conference.getId(), null, 0);
                    } else if (conference.getSignType() == 1) {
                        // The camera permission is requested through RxPermissions; on success the
                        // scanner opens for a result, and on refusal a toast asks for camera
                        // access.
                        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
                            @Override
                            public void onRequestPermissionSuccess() {
                                Intent intent = new Intent(getContext(), QRScanActivity.class);
                                ConferenceFragment.this.startActivityForResult(intent, 1);
                            }

                            @Override
                            public void onRequestPermissionFailure() {
                                ToastUtil.show(ConferenceFragment.this.getString(R.string.open_the_camera_right));
                            }
                        }, new RxPermissions(getActivity()), mPresenter.mErrorHandler);
                    } else if (conference.getSignType() == 2) {
                        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
                            @Override
                            public void onRequestPermissionSuccess() {
                                Intent intent = new Intent(getContext(), QRScanActivity.class);
                                ConferenceFragment.this.startActivityForResult(intent, 2);
                            }

                            @Override
                            public void onRequestPermissionFailure() {
                                ToastUtil.show(ConferenceFragment.this.getString(R.string.open_the_camera_right));
                            }
                        }, new RxPermissions(getActivity()), mPresenter.mErrorHandler);
                    }
                }
            }
        });
        mdialog = builder.create();
        mdialog.show();
    }

    // signing is allowed only within 15 minutes before or after the start time
    @SuppressLint("WrongConstant")
    private boolean checkSignTime() {
        // Worked example: at 9:50 the window runs from 9:35 to 10:05, so a meeting starting at
        // 10:00 passes while one starting at 10:10 or 9:30 is refused with a toast.
        Calendar calendar = Calendar.getInstance();
        Calendar earlyCalender = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 15);
        earlyCalender.add(Calendar.MINUTE, -15);
        // The start moment combines the meeting's date and start time from the conference stored
        // by showSignInDig.
        Date startDate = DateUtil.buildDate(conference.getSdate(), conference.getStime());
        if (startDate.after(calendar.getTime()) || startDate.before(earlyCalender.getTime())) {
            ToastUtil.show(getString(R.string.not_sign_time));
            return false;
        } else {
            return true;
        }
    }

    private Conference conference;

    @Override
    public void disSignInDig() {
        if (mdialog != null) mdialog.dismiss();
    }

    @Override
    public void showAlertDig(String title, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(content);
        builder.setTitle(title);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a scan that is backed out of changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The scanned text must be a JSON object whose meetingId, turned into a
                    // string, equals the meeting's id; for id 42 it must read "42". Text that does
                    // not parse, or that has no meetingId key, makes the JSON calls throw, and the
                    // catch shows qrcode_wrong.
                    String result = data.getExtras().getString("result");
                    if (result != null) {
                        JSONObject extraJson;
                        try {
                            extraJson = new JSONObject(result);
                            // An empty JSON object passes the parse but signs nothing and shows no
                            // message.
                            if (extraJson.length() > 0) {
                                String meetingId = extraJson.get("meetingId") + "";
                                if (meetingId == null || !meetingId.equals("" + conference.getId())) {
                                    ToastUtil.show(getString(R.string.qrcode_wrong));
                                    return;
                                }
                                mPresenter.sign(conference.getId(), null, 1);
                            }
                        } catch (Exception e) {
                            ToastUtil.show(getString(R.string.qrcode_wrong));
                        }
                    } else
                        ToastUtil.show(getString(R.string.qrcode_wrong));
                    break;
                case 2:
                    String result2 = data.getExtras().getString("result");
                    if (result2 != null) {
                        JSONObject extraJson;
                        try {
                            extraJson = new JSONObject(result2);
                            if (extraJson.length() > 0) {
                                String meetingId = extraJson.get("meetingId") + "";
                                // Type 2 also reads the QRCode value and passes it to the
                                // presenter as the sign code; a missing key throws and ends in the
                                // same error toast.
                                String signCode = extraJson.get("QRCode") + "";
                                if (meetingId == null || !meetingId.equals("" + conference.getId()) || signCode == null) {
                                    ToastUtil.show(getString(R.string.qrcode_wrong));
                                    return;
                                }
                                mPresenter.sign(conference.getId(), signCode, 2);
                            }
                        } catch (Exception e) {
                            ToastUtil.show(getString(R.string.qrcode_wrong));
                        }
                    } else
                        ToastUtil.show(getString(R.string.qrcode_wrong));
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the cycle here pairs with startAutoCycle in onResume, so the slider does not
        // page while the fragment is stopped.
        mDemoSlider.stopAutoCycle();
    }

    /**
     * Rebuilds the carousel by rerunning initSlider, which reloads the ads from adIo.
     */
    public void updateAd(HashMap<String, String> file_maps) {

        initSlider();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Automatic cycling restarts once the fragment is visible again.
        mDemoSlider.startAutoCycle();
        // The audit count is requested only when the badge exists to show it.
        if (badgeEnable)
            mPresenter.getAudioCount();
    }
}
