/*
 * Lets the user pick a date and a time range and then asks the presenter for conference rooms for
 * that window. mdate() opens a date picker whose listener accepts only dates after
 * DateUtil.getStartTime(). mtime() shows or hides an inline panel of 38 fifteen-minute slots
 * starting at 09:00, and a tap on the panel goes to changeMidHolder(), which marks the range and
 * writes "HH:mm-HH:mm (duration)" into timeText. serch() checks and parses dateText and timeText
 * and calls the presenter, which returns a list adapter through setAdapter() and can open the edit
 * screen through goConferenceEdit().
 */
package com.obbetia.skyeasy.app.activity;

import android.animation.ObjectAnimator;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.app.widget.scrollablepanel.DateInfo;
import com.obbetia.skyeasy.app.widget.scrollablepanel.OrderInfo;
import com.obbetia.skyeasy.app.widget.scrollablepanel.RoomInfo;
import com.obbetia.skyeasy.app.widget.scrollablepanel.ScrollablePanel;
import com.obbetia.skyeasy.app.widget.scrollablepanel.ScrollablePanelAdapter;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerConferenceFilterComponent;
import com.obbetia.skyeasy.di.module.ConferenceFilterModule;
import com.obbetia.skyeasy.mvp.contract.ConferenceFilterContract;
import com.obbetia.skyeasy.mvp.model.entity.ConferenceRoom;
import com.obbetia.skyeasy.mvp.presenter.ConferenceFilterPresenter;
import com.obbetia.skyeasy.utils.DateUtil;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Describe：会议室过滤页
 */
public class ConferenceFilterActivity extends WEActivity<ConferenceFilterPresenter> implements ConferenceFilterContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.content_main)
    LinearLayout mlinearLayout;

    /**
     * The panel adapter and panel are created the first time the time panel opens;
     * changeMidHolder() uses them, which is safe only because its calls come from that panel.
     */
    private ScrollablePanelAdapter mScrollablePanelAdapter;
    private View mTimeView;
    private DateFormat fmtDate;
    private Calendar dateAndTime;
    /**
     * True while mTimeView is attached to mlinearLayout; mtime() flips it at the end of every
     * call.
     */
    private boolean isMtimeOpen = false;
    private ScrollablePanel mscrollablepanel;
    /**
     * 1-based start and end slot indices, with msecAPosition -1 meaning no end has been picked.
     * They outlive the closing of the panel, so generateTestData() can redraw the selection when
     * the panel reopens.
     */
    private int mfirPosition;
    private int msecAPosition = -1;

    /**
     * 10000 is the upper end of Android's Drawable level range, 0 to 10000; animateArrow() moves
     * the level between 0 and this value.
     */
    private static final int MAX_LEVEL = 10000;
    private Drawable drawable;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.dateText)
    TextView dateText;
    @BindView(R.id.tr)
    ImageView tr;

    /**
     * Formats 24-hour HH:mm and is used for both the slot headers and timeText. WEEK_FORMAT gives
     * the abbreviated weekday in US English.
     */
    public static final SimpleDateFormat DAY_UI_MONTH_DAY_FORMAT = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat WEEK_FORMAT = new SimpleDateFormat("EEE", Locale.US);

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerConferenceFilterComponent.builder()
                .appComponent(appComponent)
                .conferenceFilterModule(new ConferenceFilterModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        // initTimerPicker() must run before mdate() or the date listener, because both read
        // dateAndTime and fmtDate.
        initTimerPicker();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_conference_filter, null, false);
    }

    private void setupViews() {
    }

    @Override
    protected void initData() {
    }

    /**
     * 初始化时间日期选择器
     */
    private void initTimerPicker() {
        // The yyyy-MM-dd form is what serch() sends as the date. dateAndTime starts at the current
        // moment and sets the picker's first shown date.
        fmtDate = new SimpleDateFormat("yyyy-MM-dd");
        dateAndTime = Calendar.getInstance(Locale.CHINA);
    }

    private DatePickerDialog.OnDateSetListener sd = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The chosen values are written into dateAndTime before the check, so even a rejected
            // date becomes the date the picker opens on next time. Month is 0-based, as
            // Calendar.MONTH expects.
            dateAndTime.set(Calendar.YEAR, year);
            dateAndTime.set(Calendar.MONTH, monthOfYear);
            dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Only a date strictly after DateUtil.getStartTime() is accepted; any other date shows
            // a toast and leaves dateText unchanged.
            if (!dateAndTime.getTime().after(DateUtil.getStartTime())) {
                ToastUtil.showL(getString(R.string.invalid_date));
            }else{
                dateText.setText(fmtDate.format(dateAndTime.getTime()));
            }

        }
    };

    @OnClick(R.id.mdate)
    public void mdate() {
        DatePickerDialog dateDlg = new DatePickerDialog(ConferenceFilterActivity.this, sd,
                dateAndTime.get(Calendar.YEAR), dateAndTime.get(Calendar.MONTH), dateAndTime.get(Calendar.DAY_OF_MONTH));
        dateDlg.show();
    }

    /**
     * 选择时间
     */
    @OnClick(R.id.mtime)
    public void mtime() {
        // The drawable is read again on every toggle so animateArrow() works on the image tr
        // currently shows.
        drawable = tr.getDrawable();
        if (!isMtimeOpen) {
            animateArrow(true);
            // Each opening inflates a new panel and adapter; closing only detaches the view, and
            // the next opening replaces it.
            mTimeView = LayoutInflater.from(ConferenceFilterActivity.this).inflate(R.layout.scrollablepanel, null, false);
            mscrollablepanel = (ScrollablePanel) mTimeView.findViewById(R.id.mscrollablepanel);
            mScrollablePanelAdapter = new ScrollablePanelAdapter();

            mScrollablePanelAdapter.setOnItemClickListener(new ScrollablePanelAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(int firPosition, int secAPosition) {
                    changeMidHolder(firPosition, secAPosition);
                }
            });

            // Fills the room rows, the slot headers and the stored selection before the adapter is
            // attached, so a range picked earlier shows again.
            generateTestData(mScrollablePanelAdapter);
            mscrollablepanel.setPanelAdapter(mScrollablePanelAdapter);
            // Inserted as child index 4, so mlinearLayout must already hold at least four
            // children.
            mlinearLayout.addView(mTimeView, 4);
        } else {
            if (mTimeView != null && mlinearLayout != null) {
                mlinearLayout.removeView(mTimeView);
                animateArrow(false);
            }
        }
        isMtimeOpen = !isMtimeOpen;
    }

    /**
     * 点击搜索
     */
    @OnClick(R.id.serch)
    public void serch() {

        // 会议时间段选择的合理判断
        if (TextUtils.isEmpty(dateText.getText())) {
            ToastUtil.show(R.string.please_edit_meet_date);
        } else if (TextUtils.isEmpty(timeText.getText()) || timeText.getText().toString().endsWith("-")) {
            // A trailing "-" means only a start slot was picked, for example "09:15-", so there is
            // no end time yet.
            ToastUtil.show(R.string.please_edit_order_date);
        } else {
            String sdate = dateText.getText().toString();
            // The fixed offsets assume timeText begins "HH:mm-HH:mm". For "09:15-10:30 (1h15m)",
            // chars 0 to 5 give "09:15" and chars 6 to 11 give "10:30", sent as "09:15:00" and
            // "10:30:00".
            String stime = timeText.getText().toString().substring(0, 5) + ":00";
            String etime = timeText.getText().toString().substring(6, 11) + ":00";
            mPresenter.requestConferenceRooms(sdate,stime,etime,true);
        }

    }

    /**
     * 生成数据
     */
    public void changeMidHolder(final int firPosition, final int secAPosition) {

        // Stores the positions, then rebuilds the single row of 38 cells. Cell j stands for slot
        // j+1.
        mfirPosition = firPosition;
        msecAPosition = secAPosition;
        List<List<OrderInfo>> ordersList = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            List<OrderInfo> orderInfoList = new ArrayList<>();
            for (int j = 0; j < 38; j++) {
                OrderInfo orderInfo = new OrderInfo();
                // The start cell gets begin=true and REVERSE; the cells after it up to index
                // secAPosition-1 get REVERSE with begin=false; all others are BLANK. With
                // firPosition 3 and secAPosition 6, cell 2 starts the range and cells 3 to 5
                // continue it.
                if (j == firPosition - 1) {
                    orderInfo.setGuestName(getString(R.string.order));
                    orderInfo.setBegin(true);
                    orderInfo.setStatus(OrderInfo.Status.REVERSE);
                    orderInfoList.add(orderInfo);
                } else if (j > firPosition - 1 && j <= secAPosition - 1) {
                    orderInfo.setGuestName(getString(R.string.order));
                    orderInfo.setBegin(false);
                    orderInfo.setStatus(OrderInfo.Status.REVERSE);
                    orderInfoList.add(orderInfo);
                } else {
                    orderInfo.setGuestName(getString(R.string.order));
                    orderInfo.setBegin(true);
                    orderInfo.setStatus(OrderInfo.Status.BLANK);
                    orderInfoList.add(orderInfo);
                }
            }
            ordersList.add(orderInfoList);
        }
        // Replaces the adapter's order rows, and noticMPanelAdapter then redraws the panel with
        // the new selection.
        mScrollablePanelAdapter.setOrdersList(ordersList);
        mscrollablepanel.noticMPanelAdapter(mScrollablePanelAdapter);
        int hour,min;
        Calendar scalendar = Calendar.getInstance();
        Calendar ecalendar = Calendar.getInstance();
        // With only a start, the time is 09:00 plus (firPosition-1)*15 minutes: firPosition 3
        // gives "09:30-".
        if (firPosition!=-1 && secAPosition==-1){
            scalendar.set(Calendar.HOUR_OF_DAY,9);
            scalendar.set(Calendar.MINUTE,0);


            scalendar.add(Calendar.MINUTE,(firPosition-1)*15);
            timeText.setText(DAY_UI_MONTH_DAY_FORMAT.format(scalendar.getTime()) +"-");
        }else if (firPosition!=-1 && secAPosition!=-1){
            // The duration comes from the slot difference. With firPosition 3 and secAPosition 8,
            // that is 5*15=75 minutes, so hour 1 and min 15, and the end is 09:00+7*15=10:45,
            // giving "09:30-10:45 (1…15…)" with localized units. If both positions are equal, hour
            // and min are 0, no branch matches and timeText stays as it was.
            hour = (secAPosition-firPosition)*15/60;
            min = (secAPosition-firPosition)*15%60;

            scalendar.set(Calendar.HOUR_OF_DAY,9);
            scalendar.set(Calendar.MINUTE,0);
            scalendar.add(Calendar.MINUTE,(firPosition-1)*15);
            ecalendar.set(Calendar.HOUR_OF_DAY,9);
            ecalendar.set(Calendar.MINUTE,0);
            ecalendar.add(Calendar.MINUTE,(secAPosition-1)*15);
            if (hour!=0 && min!=0){
                timeText.setText(DAY_UI_MONTH_DAY_FORMAT.format(scalendar.getTime()) +"-"
                        + DAY_UI_MONTH_DAY_FORMAT.format(ecalendar.getTime()) + " (" +hour+getString(R.string.hour)+min+getString(R.string.minute)+")");
            }else if (hour == 0 && min!=0){
                timeText.setText(DAY_UI_MONTH_DAY_FORMAT.format(scalendar.getTime()) +"-"
                        + DAY_UI_MONTH_DAY_FORMAT.format(ecalendar.getTime()) + " ("  +min+getString(R.string.minute)+")");
            }else if (hour != 0 && min==0){
                timeText.setText(DAY_UI_MONTH_DAY_FORMAT.format(scalendar.getTime()) +"-"
                        + DAY_UI_MONTH_DAY_FORMAT.format(ecalendar.getTime()) + " (" +hour+getString(R.string.hour)+ ")");
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh reruns serch(), including its validation toasts.
        serch();
    }

    /**
     * The loading, launch and finish hooks below do nothing, so presenter calls to them have no
     * visible effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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

    /**
     * Builds two room rows with empty names and 38 slot headers from 09:00 to 18:15 in 15-minute
     * steps. The weekday labels come from today's calendar. The order row uses the stored
     * positions, so on the first opening (mfirPosition 0, msecAPosition -1) no index matches and
     * every cell is BLANK.
     */
    private void generateTestData(ScrollablePanelAdapter scrollablePanelAdapter) {
        //room list
        List<RoomInfo> roomInfoList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            RoomInfo roomInfo = new RoomInfo();
            roomInfo.setRoomType(getString(R.string.order));
            roomInfo.setRoomId(i);
            roomInfo.setRoomName("");
            roomInfoList.add(roomInfo);
        }
        scrollablePanelAdapter.setRoomInfoList(roomInfoList);

        //date list
        List<DateInfo> dateInfoList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        for (int i = 0; i < 38; i++) {
            DateInfo dateInfo = new DateInfo();
            String date = DAY_UI_MONTH_DAY_FORMAT.format(calendar.getTime());
            String week = WEEK_FORMAT.format(calendar.getTime());
            dateInfo.setDate(date);
            dateInfo.setWeek(week);
            dateInfoList.add(dateInfo);
            calendar.add(Calendar.MINUTE, 15);
        }
        scrollablePanelAdapter.setDateInfoList(dateInfoList);

        //order data table
        List<List<OrderInfo>> ordersList = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            List<OrderInfo> orderInfoList = new ArrayList<>();
            for (int j = 0; j < 38; j++) {
                OrderInfo orderInfo = new OrderInfo();
                if (j == mfirPosition - 1) {
                    orderInfo.setGuestName(getString(R.string.order));
                    orderInfo.setBegin(true);
                    orderInfo.setStatus(OrderInfo.Status.REVERSE);
                    orderInfoList.add(orderInfo);
                } else if (j > mfirPosition - 1 && j <= msecAPosition - 1) {
                    orderInfo.setGuestName(getString(R.string.order));
                    orderInfo.setBegin(false);
                    orderInfo.setStatus(OrderInfo.Status.REVERSE);
                    orderInfoList.add(orderInfo);
                } else {
                    orderInfo.setGuestName(getString(R.string.order));
                    orderInfo.setBegin(true);
                    orderInfo.setStatus(OrderInfo.Status.BLANK);
                    orderInfoList.add(orderInfo);
                }
            }
            ordersList.add(orderInfoList);
        }
        scrollablePanelAdapter.setOrdersList(ordersList);
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {
        // The adapter is set before the layout manager is configured; the list lays out only once
        // both are in place.
        mRecyclerView.setAdapter(adapter);
        initRecycleView();
    }

    private void initRecycleView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        configRecycleView(mRecyclerView, layoutManager);
    }

    private void configRecycleView(RecyclerView recycleView, RecyclerView.LayoutManager layoutManager) {
        recycleView.setLayoutManager(layoutManager);
        recycleView.setHasFixedSize(true);
        recycleView.setItemAnimator(new DefaultItemAnimator());
    }

    private void animateArrow(boolean shouldRotateUp) {
        // Opening animates the level from 0 to 10000 and closing animates it back. How the arrow
        // image responds to the level is set by the drawable resource.
        final int start = shouldRotateUp ? 0 : MAX_LEVEL;
        final int end = shouldRotateUp ? MAX_LEVEL : 0;
        final ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "level", start, end);
        animator.setInterpolator(new LinearOutSlowInInterpolator());
        animator.start();
    }

    @Override
    public void goConferenceEdit(ConferenceRoom conferenceRoom) {
        // Passes the room as a Serializable under "conferenceRoom", along with the raw date and
        // time text and both slot indices. The receiving screen must read the same keys.
        Intent intent = new Intent(this, ConferenceEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("conferenceRoom", conferenceRoom);
        intent.putExtras(bundle);
        intent.putExtra("bookdate",dateText.getText().toString());
        intent.putExtra("booktime",timeText.getText().toString());
        intent.putExtra("mfirPosition",mfirPosition);
        intent.putExtra("msecAPosition",msecAPosition);
        startActivity(intent);
    }
}
