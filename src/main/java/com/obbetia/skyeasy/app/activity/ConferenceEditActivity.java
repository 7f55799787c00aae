/*
 * Books a new meeting or edits an existing one. It collects title, remark, sign-in mode,
 * repetition, date, time, room, rolling caption, forward permission and members, then hands them
 * to the injected presenter. initData reads the intent extras to pick the mode: a "conference"
 * extra means edit, a "conferenceRoom" extra with "bookdate"/"booktime" means a preselected room,
 * and "add" equal to "yes" locks everything but the members. Each change of date, time or
 * repetition rebuilds the shared dates list in setDates and asks the presenter for idle rooms,
 * whose reply arrives in setConferenceRoomList and feeds the room picker. sponsor validates the
 * form and calls submit, going first through checkDates and compareDate for monthly repetition.
 * The presenter reports back through the View methods: room and member lists, conflict and
 * progress dialogs, and navigation.
 */
package com.obbetia.skyeasy.app.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.app.adapter.ConferenceRoomAdapter;
import com.obbetia.skyeasy.app.adapter.MemberTagAdapter;
import com.obbetia.skyeasy.app.widget.MRecyclerViewDig;
import com.obbetia.skyeasy.app.widget.MyDialog;
import com.obbetia.skyeasy.app.widget.WheelView;
import com.obbetia.skyeasy.app.widget.nicespinner.NiceSpinner;
import com.obbetia.skyeasy.app.widget.scrollablepanel.DateInfo;
import com.obbetia.skyeasy.app.widget.scrollablepanel.OrderInfo;
import com.obbetia.skyeasy.app.widget.scrollablepanel.RoomInfo;
import com.obbetia.skyeasy.app.widget.scrollablepanel.ScrollablePanel;
import com.obbetia.skyeasy.app.widget.scrollablepanel.ScrollablePanelAdapter;
import com.obbetia.skyeasy.app.widget.tabcloud.TagCloudLayout;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerConferenceEditComponent;
import com.obbetia.skyeasy.di.module.ConferenceEditModule;
import com.obbetia.skyeasy.mvp.contract.ConferenceEditContract;
import com.obbetia.skyeasy.mvp.model.entity.BookDate;
import com.obbetia.skyeasy.mvp.model.entity.Conference;
import com.obbetia.skyeasy.mvp.model.entity.ConferenceRoom;
import com.obbetia.skyeasy.mvp.model.entity.ConferenceRoomIdleReq;
import com.obbetia.skyeasy.mvp.model.entity.Member;
import com.obbetia.skyeasy.mvp.presenter.ConferenceEditPresenter;
import com.obbetia.skyeasy.utils.CharactorHandler;
import com.obbetia.skyeasy.utils.CommonUtil;
import com.obbetia.skyeasy.utils.DateStyle;
import com.obbetia.skyeasy.utils.DateUtil;
import com.obbetia.skyeasy.utils.NetUtils;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Implements ConferenceEditContract.View so that the injected ConferenceEditPresenter can push
 * rooms, members, dialogs and navigation back into this screen.
 */
public class ConferenceEditActivity extends WEActivity<ConferenceEditPresenter> implements ConferenceEditContract.View {

    /**
     * Written as "yes" or "no" in refreshMember just before MemberChoiceActivity is started; being
     * static, it is readable without a reference to this instance.
     */
    public static String isserset = "";

    @BindView(R.id.theme_text)
    TextView themeText;//会议主题文本
    @BindView(R.id.theme_content)
    EditText themeContent;//会议内容
    @BindView(R.id.sw_Forward)
    Switch Forward;//是否允许会议被编辑转发
    @BindView(R.id.adr_content)
    TextView adr;//会议室名称
    @BindView(R.id.adr_pik)
    RelativeLayout adr_pik;
    @BindView(R.id.checkinmode)
    RelativeLayout checkinmode;
    @BindView(R.id.clear_member)
    Button clear_member;//重置成员按钮
    @BindView(R.id.content_main)
    LinearLayout mlinearLayout;
    @BindView(R.id.np_duration)
    NiceSpinner mDurationPik;
    @BindView(R.id.np_conference_type)
    NiceSpinner mTypePik;
    @BindView(R.id.line_type)
    View lineType;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.line_duration)
    View lineDuration;
    @BindView(R.id.rl_duration)
    RelativeLayout rlDuration;
    @BindView(R.id.sponsor)
    Button sponsor;//确认变更会议
    /**
     * Room picker dialog, created lazily on the first pickAdr that has rooms to show, then reused.
     */
    private MRecyclerViewDig mRecyclerViewDig;
    @BindView(R.id.is_private)
    NiceSpinner pr; //签到模式下拉列表
    @BindView(R.id.sw_rolling_captions)
    Switch rollingCaptionSw;//滚动字幕开关
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tr)
    ImageView tr;//更多
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.container)
    TagCloudLayout mJoinMemberTab;//已选标签Tag
    @BindView(R.id.dateText)
    TextView dateText;//已选日期
    @BindView(R.id.theme_l)
    LinearLayout theme_l;
    @BindView(R.id.theme_Title)
    EditText themeTitle;//会议主题
    @BindView(R.id.timeText)
    TextView timeText;//已选时间
    @BindView(R.id.mdate)
    LinearLayout mdate;
    @BindView(R.id.mtime)
    LinearLayout mtime;

    /**
     * Upper end of the drawable level range that animateArrow animates between; 10000 is the
     * Android drawable maximum level.
     */
    private static final int MAX_LEVEL = 10000;

    /**
     * Members shown as tags. MemberTagAdapter is built on this same list object, so every in-place
     * change must be followed by notifyDataSetChanged.
     */
    private List<Member> mSelectMemberList;
    private List<String> signModeSet;
    private View mTimeView;
    private Drawable drawable;
    /**
     * Holds the state only; the shown methods never read or write it.
     */
    private boolean isMtimeOpen;
    private WheelView wva1;
    private WheelView wva2;
    private WheelView wva3;
    private WheelView wva4;
    private EditText mRollingContext;

    private RecyclerView mConflictRecyclerView;
    private ProgressDialog dialog;
    private MyDialog myDialog;
    private List<String> dataset;
    private List<Member> mInitSelectList = new ArrayList<>(); //换房会议 初始参会人员
    /**
     * Mirrors only the last member picker result, without the initial members, and is what the
     * picker receives on later visits.
     */
    private List<Member> mBackSelectList = new ArrayList<>(); //换房会议 备份参会人员

    private Conference conference;

    /**
     * End slot in the 15-minute grid used by changeMidHolder and generateData; -1 means no end
     * slot has been chosen yet.
     */
    private int msecAPosition = -1;

    private List<String> conferenceTypes;
    private List<String> conferenceDurations;
    /**
     * Despite its name, formats hour and minute only, in 24-hour time; all start/end labels in the
     * time grid use it.
     */
    public static final SimpleDateFormat DAY_UI_MONTH_DAY_FORMAT = new SimpleDateFormat("HH:mm");
    /**
     * Day-of-week abbreviations in US English, used for the grid column headers in generateData.
     */
    public static final SimpleDateFormat WEEK_FORMAT = new SimpleDateFormat("EEE", Locale.US);
    /**
     * Two-digit hour labels for a 24-hour day.
     */
    private static final String[] HOURS = new String[]{
            "00", "01", "02", "03", "04", "05", "06", "07", "08",
            "09", "10", "11", "12", "13", "14", "15", "16", "17",
            "18", "19", "20", "21", "22", "23"
    };
    /**
     * Minute labels in five-minute steps, from 00 to 55.
     */
    private static final String[] MINUTE = new String[]{
            "00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"
    };
    private EditText contentView;

    private boolean hasContent;
    private boolean isMemberOpen = false;
    private ConferenceRoom conferenceRoom;
    private ScrollablePanelAdapter mScrollablePanelAdapter;
    private ScrollablePanel mscrollablepanel;
    /**
     * Assigned only here, so every booking or edit sends "1".
     */
    private String isPublic = "1";
    private DateFormat fmtDate;
    /**
     * Calendar behind the date picker: seeded in initTimerPicker, updated by the date listener,
     * and read by mtime() to decide the isToday flag.
     */
    private Calendar dateAndTime;
    private DatePickerDialog.OnDateSetListener sd;
    private ConferenceRoomAdapter conferenceRoomAdapter;
    private List<ConferenceRoom> mConferenceRooms;
    /**
     * Index of the chosen sign-in mode, in the order of signModeSet built in initData; sent as is
     * to the presenter.
     */
    private int signType;
    private MemberTagAdapter mJoinMemberAdapter;
    /**
     * Time of the last launch of the time picker, used by mtime() to ignore taps that come within
     * one second.
     */
    private long currentTime;

    /**
     * Emoji filter plus a length cap: 15 characters for the title and 200 for the remark, applied
     * in setupViews.
     */
    public InputFilter[] emojiFilters1 = new InputFilter[]{CharactorHandler.emojiFilter, new InputFilter.LengthFilter(15)};
    public InputFilter[] emojiFilters2 = new InputFilter[]{CharactorHandler.emojiFilter, new InputFilter.LengthFilter(200)};
    /**
     * Set when the date, repetition or duration changes after a time exists; the next pickAdr then
     * re-requests rooms with rebuilt dates instead of showing the stale list.
     */
    private boolean needReload = false;
    /**
     * User ids of the selected members, rebuilt from mSelectMemberList on each sponsor() call and
     * passed to the presenter.
     */
    private List<String> uids;
    /**
     * Occurrences to book: one for a single meeting, several for weekly or monthly repetition.
     * Rebuilt by setDates, trimmed by the monthly-date dialog, and sent by submit().
     */
    private List<BookDate> dates;
    /**
     * 1 or 0, set from the forward switch or from the conference's editable flag, and sent with
     * every submit.
     */
    private int isForward = 0;//是否允许会议被编辑转发

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a module that wraps this view, then injects the fields
        // of this activity, including mPresenter.
        DaggerConferenceEditComponent.builder()
                .appComponent(appComponent)
                .conferenceEditModule(new ConferenceEditModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupViews dereferences mSelectMemberList, which only initData creates, so it must run
        // after the base onCreate. initTimerPicker creates dateAndTime and sd, which the date and
        // time rows need before either can be tapped.
        super.onCreate(savedInstanceState);
        setupViews();
        initTimerPicker();
    }

    @Override
    protected View initView() {
        // Inflated without a parent; the base class receives the returned root view.
        return LayoutInflater.from(this).inflate(R.layout.activity_conference_edit, null, false);
    }


    private void setupViews() {

        // The title is shown in themeText and edited in themeTitle; themeText holds the value that
        // is validated and sent.
        themeTitle.clearFocus();
        // On focus, the label's text moves into the EditText and the label hides. On blur, the
        // text is copied back to the label and the EditText is emptied to show its hint again.
        // This is why sponsor() and mdate() clear focus first.
        themeTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    themeTitle.setText(themeText.getText());
                    themeText.setVisibility(View.GONE);
                } else {
                    themeText.setVisibility(View.VISIBLE);
                    themeText.setText(themeTitle.getText());
                    themeTitle.setText(null);
                    themeTitle.setHint(getString(R.string.conference_title_hint));
                }
            }
        });
        themeTitle.setFilters(emojiFilters1);
        themeContent.setFilters(emojiFilters2);
        // In edit mode the repetition and duration rows are hidden, so an edited meeting keeps its
        // single date.
        if (conference != null) {
            dataset = new LinkedList<>(Arrays.asList(conference.getRoomName()));
            // Clearing first keeps the conference members from appearing twice when initData has
            // already added them to the same list.
            mSelectMemberList.clear();
            mSelectMemberList.addAll(conference.getMember());
            rlDuration.setVisibility(View.GONE);
            rlType.setVisibility(View.GONE);
            lineDuration.setVisibility(View.GONE);
            lineType.setVisibility(View.GONE);
        } else {
            dataset = new LinkedList<>(Arrays.asList(getString(R.string.select_room)));
        }
        mJoinMemberAdapter = new MemberTagAdapter(this, mSelectMemberList);
        mJoinMemberTab.setAdapter(mJoinMemberAdapter);
        mJoinMemberTab.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {

            }
        });

        // Stores the spinner index directly as the sign-in type: 0, 1 or 2 in signModeSet order.
        pr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                signType = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                System.out.print("");
            }
        });

        // Index 0 means no repetition and gets a single hidden "none" duration. Index 1 offers one
        // to eight weeks, and index 2 one to eight months. setDates turns duration index i into i
        // + 1 occurrences.
        mTypePik.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                conferenceDurations.clear();
                if (i == 0) {
                    conferenceDurations.add(getString(R.string.none));
                    rlDuration.setVisibility(View.GONE);
                    lineDuration.setVisibility(View.GONE);
                } else if (i == 1) {
                    conferenceDurations.addAll(Arrays.asList(
                            getString(R.string.one_week),
                            getString(R.string.two_week),
                            getString(R.string.three_week),
                            getString(R.string.four_week),
                            getString(R.string.five_week),
                            getString(R.string.six_week),
                            getString(R.string.seven_week),
                            getString(R.string.eight_week)));
                    rlDuration.setVisibility(View.VISIBLE);
                    lineDuration.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    conferenceDurations.addAll(Arrays.asList(
                            getString(R.string.one_month),
                            getString(R.string.two_month),
                            getString(R.string.three_month),
                            getString(R.string.four_month),
                            getString(R.string.five_month),
                            getString(R.string.six_month),
                            getString(R.string.seven_month),
                            getString(R.string.eight_month)));
                    rlDuration.setVisibility(View.VISIBLE);
                    lineDuration.setVisibility(View.VISIBLE);
                }
                // Replaces the duration spinner's data, so any earlier duration selection comes
                // from the new list.
                mDurationPik.attachDataSource(conferenceDurations);
                if (timeText.getText() != null) {
                    // The dates behind the current room choice no longer match, so the room is
                    // cleared and the next room pick reloads.
                    needReload = true;
                    adr.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                System.out.print("");
            }
        });

        mDurationPik.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (timeText.getText() != null) {
                    needReload = true;
                    adr.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        rollingCaptionSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Adds or removes the caption EditText in the form and sets hasContent to match
                // the switch.
                dealRollingContentView(b);

            }
        });
        Forward.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                dealForward(b);
            }
        });
    }

    @Override
    protected void initData() {
        // All lists are created here before use; setupViews and the presenter callbacks depend on
        // them being non-null.
        mSelectMemberList = new ArrayList<>();
        uids = new ArrayList<>();
        mConferenceRooms = new ArrayList<>();
        dates = new ArrayList<>();
        tempDates = new ArrayList<>();
        Intent intent = getIntent();
        // The order of these labels fixes the meaning of signType; the order of the type labels
        // fixes the branches in the type listener, setDates and sponsor().
        signModeSet = new LinkedList<>(Arrays.asList(getString(R.string.pt_sign), getString(R.string.static_sign), getString(R.string.dynamic_sign)));
        conferenceTypes = new LinkedList<>(Arrays.asList(getString(R.string.no_repetition), getString(R.string.week_conference), getString(R.string.month_conference)));
        conferenceDurations = new LinkedList<>();
        pr.attachDataSource(signModeSet);
        mTypePik.attachDataSource(conferenceTypes);
        //如果是修改会议的情况
        conference = (Conference) intent.getSerializableExtra("conference");
        if (conference != null) {

            // Converts start and end into 15-minute slots of a grid that starts at 09:00, with
            // slot 1 at 09:00. Example: 10:30 to 11:45 gives dif = 60 - 30 + 45 = 75, so 1 hour 15
            // minutes; mfirPosition = 4 + 2 + 1 = 7 and msecAPosition = 7 + 5 = 12.
            int sh = DateUtil.getHour(conference.getStime());
            int eh = DateUtil.getHour(conference.getEtime());
            int sm = DateUtil.getMinute(conference.getStime());
            int em = DateUtil.getMinute(conference.getEtime());
            int dif = (eh - sh) * 60 - sm + em;
            int hour = dif / 60;
            int min = dif % 60;
            mfirPosition = (sh - 9) * 4 + sm / 15 + 1;
            msecAPosition = mfirPosition + dif / 15;

            dateText.setText(DateUtil.StringToString(conference.getSdate(), DateStyle.YYYY_MM_DD));
            // Picks the duration suffix by which of hours and minutes are non-zero, so 75 minutes
            // reads "(1 hour 15 minute)" using the resource words, and 60 minutes reads "(1
            // hour)".
            if (hour != 0 && min != 0) {
                timeText.setText(DateUtil.StringToString(conference.getStime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM) + "-" +
                        DateUtil.StringToString(conference.getEtime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM) + " (" + hour + getString(R.string.hour) + min + getString(R.string.minute) + ")");
            } else if (hour == 0 && min != 0) {
                timeText.setText(DateUtil.StringToString(conference.getStime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM) + "-" +
                        DateUtil.StringToString(conference.getEtime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM) + " (" + min + getString(R.string.minute) + ")");
            } else if (hour != 0 && min == 0) {
                timeText.setText(DateUtil.StringToString(conference.getStime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM) + "-" +
                        DateUtil.StringToString(conference.getEtime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM) + " (" + hour + getString(R.string.hour) + ")");
            }
            // Builds the single occurrence from the date label and the "HH:mm-HH:mm" prefix of
            // timeText: characters 0 to 4 are the start and 6 to 10 the end, each with ":00"
            // seconds added. "10:30-11:45 (...)" gives 10:30:00 and 11:45:00.
            BookDate date = new BookDate();
            date.setSdate(dateText.getText().toString());
            date.setStime(timeText.getText().toString().substring(0, 5) + ":00");
            date.setEtime(timeText.getText().toString().substring(6, 11) + ":00");
            dates.add(date);

            // hasContent becomes true only for a non-null, non-empty caption. A non-null empty
            // caption leaves it at its default false.
            if (conference.getContext() != null) {
                if (!conference.getContext().equals(""))
                    hasContent = true;
            } else {
                hasContent = false;
            }
            Log.e(TAG, "conference.getContext() = " + conference.getContext());
            Log.e(TAG, "hasContent = " + hasContent);
            rollingCaptionSw.setChecked(hasContent);
            // The forward switch is set again further down from conference.getEditable() whenever
            // that is "1" or "0".
            Forward.setChecked(hasContent);
            // Inserts the caption view explicitly, then fills it only if there is caption text.
            dealRollingContentView(hasContent);
            if (hasContent) {
                contentView.setText(conference.getContext());
            }

            // The existing room becomes the selection, so the meeting can be saved without opening
            // the room picker.
            conferenceRoom = new ConferenceRoom((int) conference.getRoomID(), conference.getRoomName());
            adr.setText(conference.getRoomName());
            // Requests idle rooms for the meeting's date and time, passing the meeting id along
            // with the dates.
            ConferenceRoomIdleReq req = new ConferenceRoomIdleReq();
            req.setMeetingId(new Long(conference.getId()));
            req.setDates(dates);
            mPresenter.requestConferenceRooms(req);
            themeText.setText(conference.getSubject());
            themeContent.setText(conference.getContent());
            signType = conference.getSignType();
            pr.setSelectedIndex(signType);
            sponsor.setText(R.string.confirm_change_meet);
            toolbarTitle.setText(R.string.meet_info);
            mSelectMemberList.addAll(conference.getMember());

        } else if (intent.getSerializableExtra("conferenceRoom") != null) {
            // A free room found on ConferenceFilterActivity, for the date and time it was found for.
            dateText.setText(intent.getStringExtra("bookdate"));
            timeText.setText(intent.getStringExtra("booktime"));
            // Builds the dates from the preset date and time with the repetition picker's current
            // index, then requests rooms for them.
            setDates();
            conferenceRoom = (ConferenceRoom) intent.getSerializableExtra("conferenceRoom");
            adr.setText(conferenceRoom.getName());
            ConferenceRoomIdleReq req = new ConferenceRoomIdleReq();
            req.setDates(dates);
            mPresenter.requestConferenceRooms(req);
        }
        // 换房会议：只允许修改参会人员，其余编辑项禁用
        isadd = intent.getStringExtra("add");
        // The member-only mode disables every other input and the reset-members button; the submit
        // button is relabelled for changing members.
        if (isadd != null){
            if (isadd.equals("yes")){
                sponsor.setText(R.string.confirm_change_members);
                checkinmode.setEnabled(false); //签到模式 禁用
                theme_l.setEnabled(false); //会议主题 禁用
                rlType.setEnabled(false); //会议重复 禁用
                mdate.setEnabled(false); //预约日期 禁用
                mtime.setEnabled(false); //预约时间 禁用
                adr_pik.setEnabled(false); //预约会议室 禁用
                adr.setEnabled(false); // 预约会议室 禁用
                themeText.setEnabled(false); //会议主题
                themeTitle.setEnabled(false); //会议主题输入
                pr.setEnabled(false); //签到模式
                pr.setenable(1);
                themeContent.setEnabled(false); //会议备注
                rollingCaptionSw.setEnabled(false); //滚动字幕开关
                Forward.setEnabled(false); //允许会议转发开关
                clear_member.setEnabled(false); //重置参会人员列表 禁用


            }
        }
        if (conference!=null){
            // Only the values "1" and "0" change the switch and isForward; any other value leaves
            // them as already set.
            if (conference.getEditable().equals("1")){
                Forward.setChecked(true);
                isForward = 1;
            }else if (conference.getEditable().equals("0")){
                Forward.setChecked(false);
                isForward = 0;
            }
            Log.e(TAG, "Editable = "+conference.getEditable());
        }

    }

    @OnClick(R.id.theme_l)
    public void theme_l() {
        themeTitle.requestFocus();
    }

    /**
     * Value of the "add" intent extra; "yes" selects the member-only mode checked in refreshMember
     * and onActivityResult.
     */
    String isadd;

    @OnClick(R.id.mdate)
    public void mdate() {
        // Clearing focus first copies any title being typed into themeText.
        themeTitle.clearFocus();
        Context context = this;
        // When the CommonUtil device check returns true, the date dialog gets a Holo light dialog
        // theme context instead of the activity.
        if (CommonUtil.isBrokenSamsungDevice())
            context = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);
        // Opens on the day held in dateAndTime: the meeting's date, the preset booking date, or
        // today.
        DatePickerDialog dateDlg = new DatePickerDialog(
                context, sd,
                dateAndTime.get(Calendar.YEAR),
                dateAndTime.get(Calendar.MONTH),
                dateAndTime.get(Calendar.DAY_OF_MONTH));
        dateDlg.show();
    }

    private void initTimerPicker() {
        // Uses the same "yyyy-MM-dd" shape that dateText shows and that DateUtil parses as
        // YYYY_MM_DD.
        fmtDate = new SimpleDateFormat("yyyy-MM-dd");
        dateAndTime = Calendar.getInstance(Locale.CHINA);
        // Seeds the calendar from the meeting's date in edit mode, else from the "bookdate" extra.
        // If parsing fails, the calendar stays at the current time.
        if (conference != null || getIntent().getStringExtra("bookdate") != null) {
            try {
                String sdate = conference != null ? conference.getSdate() : getIntent().getStringExtra("bookdate");
                Date date = fmtDate.parse(sdate);
                dateAndTime.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        sd = new DatePickerDialog.OnDateSetListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                dateAndTime.set(Calendar.YEAR, year);
                dateAndTime.set(Calendar.MONTH, monthOfYear);
                dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Dates that are not strictly after DateUtil.getStartTime() are refused with a
                // toast, and dateText keeps its old value.
                if (!dateAndTime.getTime().after(DateUtil.getStartTime())) {
                    ToastUtil.showL(getString(R.string.invalid_date));
                } else {
                    dateText.setText(fmtDate.format(dateAndTime.getTime()));
                    if (!TextUtils.isEmpty(timeText.getText())) {
                        // For today's date, a time whose start hour has already passed is cleared.
                        // At 14:10, "10:30-11:45" is cleared because 14 > 10; only hours are
                        // compared here, while sponsor() also compares minutes.
                        if (DateUtil.isSameDate(dateAndTime.getTime(), DateUtil.getStartTime())) {
                            if (DateUtil.getHour(new Date()) > Integer.parseInt(timeText.getText().toString().substring(0, 2))) {
                                ToastUtil.show(R.string.starttime_error);
                                timeText.setText("");
                            }
                        }
                        // A new date changes every occurrence, so the room choice is cleared and
                        // marked for reload.
                        needReload = true;
                        adr.setText("");
                    }
                }

            }


        };

    }

    private void dealRollingContentView(boolean isCheck) {
        // Inflated once and kept, so the caption text survives turning the switch off and on.
        if (contentView == null) {
            contentView = (EditText) LayoutInflater.from(this).inflate(R.layout.conference_rolling_edit, null, false);
        }
        InputFilter lengthFilter = new InputFilter.LengthFilter(200);
        // The caption gets only a 200-character cap, with no emoji filter.
        contentView.setFilters(new InputFilter[]{lengthFilter});
        Log.e(TAG, "ischeck =" + isCheck);
        if (isCheck) {
            // Inserted at child index 17 of the form, which fixes its position among the layout's
            // children. A view can have only one parent, so adding it again while attached would
            // throw.
            mlinearLayout.addView(contentView, 17);
            hasContent = true;
        } else {
            hasContent = false;
            mlinearLayout.removeView(contentView);
        }
    }

    /**
     * Maps the forward switch to the 1/0 flag sent with the booking or edit.
     */
    private void dealForward(boolean isCheck){
        if (isCheck) {
            isForward = 1;
        } else {
            isForward = 0;
        }
    }


    @OnClick(R.id.mtime)
    public void mtime() {
        // A date must be chosen before a time, because the time picker needs the isToday flag
        // derived from it.
        if (TextUtils.isEmpty(dateText.getText())) {
            ToastUtil.show(R.string.select_date_first);
        } else {
            // Ignores taps less than 1000 ms after the last launch, so a double tap does not open
            // two pickers.
            if (System.currentTimeMillis() - currentTime >= 1000) {
                currentTime = System.currentTimeMillis();
                Intent intent = new Intent(this, MtimePickerActivity.class);
                if (!TextUtils.isEmpty(timeText.getText())) {
                    // Passes the current time so the picker can start from it.
                    intent.putExtra("exTime", timeText.getText().toString());
                }
                // isToday is true when the chosen day is not after DateUtil.getEndTime().
                intent.putExtra("isToday", !dateAndTime.getTime().after(DateUtil.getEndTime()));
                // Request code 0 is shared with the member picker; onActivityResult tells them
                // apart by the time picker's result code 2.
                startActivityForResult(intent, 0);
            }
        }


    }

    /**
     * Start slot in the 15-minute grid from 09:00, with 1 meaning 09:00; set in initData for an
     * existing meeting.
     */
    private int mfirPosition;

    @SuppressLint("WrongConstant")
    public void changeMidHolder(int firPosition, int secAPosition) {
        List<List<OrderInfo>> ordersList = new ArrayList<>();

        for (int i = 0; i < 1; i++) {
            List<OrderInfo> orderInfoList = new ArrayList<>();

            // 38 columns cover 09:00 to 18:15 in 15-minute steps. The start column is marked as a
            // beginning, the following ones up to secAPosition - 1 continue the reservation, and
            // the rest are blank.
            for (int j = 0; j < 38; j++) {
                OrderInfo orderInfo = new OrderInfo();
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
        mScrollablePanelAdapter.setOrdersList(ordersList);
        mscrollablepanel.noticMPanelAdapter(mScrollablePanelAdapter);
        Calendar scalendar = Calendar.getInstance();
        Calendar ecalendar = Calendar.getInstance();
        // Only a start chosen: the label ends with "-". The start is 09:00 plus (firPosition - 1)
        // × 15 minutes.
        if (firPosition != -1 && secAPosition == -1) {
            scalendar.set(Calendar.HOUR_OF_DAY, 9);
            scalendar.set(Calendar.MINUTE, 0);
            scalendar.add(Calendar.MINUTE, (firPosition - 1) * 15);
            timeText.setText(DAY_UI_MONTH_DAY_FORMAT.format(scalendar.getTime()) + "-");
        } else if (firPosition != -1 && secAPosition != -1) {
            // Duration is (secAPosition - firPosition) × 15 minutes, split into hours and minutes
            // for the suffix; the end time is 09:00 plus (secAPosition - 1) × 15 minutes.
            int hour = ((secAPosition - firPosition) * 15) / 60;
            int min = ((secAPosition - firPosition) * 15) % 60;
            scalendar.set(Calendar.HOUR_OF_DAY, 9);
            scalendar.set(Calendar.MINUTE, 0);
            scalendar.add(Calendar.MINUTE, (firPosition - 1) * 15);
            ecalendar.set(Calendar.HOUR_OF_DAY, 9);
            ecalendar.set(Calendar.MINUTE, 0);
            ecalendar.add(Calendar.MINUTE, (secAPosition - 1) * 15);
            if (hour != 0 && min != 0) {
                timeText.setText(DAY_UI_MONTH_DAY_FORMAT.format(scalendar.getTime()) + "-" +
                        DAY_UI_MONTH_DAY_FORMAT.format(ecalendar.getTime()) + " (" + hour + getString(R.string.hour) + min + getString(R.string.minute) + ")");
            } else if (hour == 0 && min != 0) {
                timeText.setText(DAY_UI_MONTH_DAY_FORMAT.format(scalendar.getTime()) + "-" +
                        DAY_UI_MONTH_DAY_FORMAT.format(ecalendar.getTime()) + " (" + min + getString(R.string.minute) + ")");
            } else if (hour != 0 && min == 0) {
                timeText.setText(DAY_UI_MONTH_DAY_FORMAT.format(scalendar.getTime()) + "-" +
                        DAY_UI_MONTH_DAY_FORMAT.format(ecalendar.getTime()) + " (" + hour + getString(R.string.hour) + ")");
            }


        }


    }

    @SuppressLint("WrongConstant")
    private void generateData(ScrollablePanelAdapter scrollablePanelAdapter) {

        List<RoomInfo> roomInfoList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            RoomInfo roomInfo = new RoomInfo();
            roomInfo.setRoomType(getString(R.string.order));
            roomInfo.setRoomId(i);
            roomInfo.setRoomName("");
            roomInfoList.add(roomInfo);
        }
        scrollablePanelAdapter.setRoomInfoList(roomInfoList);

        List<DateInfo> dateInfoList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        // Headers run from 09:00 up to 18:15, since 09:00 + 37 × 15 minutes = 18:15, each with its
        // weekday abbreviation.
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


    @OnClick(R.id.adr_pik)
    public void pickAdr() {
        // Room selection needs a network connection, a date, and a complete time whose label does
        // not end with "-".
        if (!NetUtils.isNetworkConnected(mApplication)) {
            ToastUtil.show(getString(R.string.connecting_wrong));
        } else if (TextUtils.isEmpty(dateText.getText()) || TextUtils.isEmpty(timeText.getText()) || timeText.getText().toString().endsWith("-")) {
            ToastUtil.show(getString(R.string.select_date_first));
        } else {
            // With stale dates, the dates are rebuilt and rooms re-requested.
            // setConferenceRoomList then sees needReload and calls pickAdr again to show the fresh
            // list.
            if (needReload) {
                ConferenceRoomIdleReq req = new ConferenceRoomIdleReq();
                setDates();
                req.setDates(dates);
                if (conference != null)
                    req.setMeetingId(new Long(conference.getId()));
                mPresenter.requestConferenceRooms(req);
            } else {
                if (mConferenceRooms != null && (mConferenceRooms == null || mConferenceRooms.size() > 0)) {
                    if (mRecyclerViewDig == null) {
                        conferenceRoomAdapter = new ConferenceRoomAdapter(this);
                        mRecyclerViewDig
                                = new MRecyclerViewDig(this, R.style.MYdialog, conferenceRoomAdapter);

                    }
                    // Rebound on every opening. Rooms with isConflict equal to 1 are refused; any
                    // other room becomes the selection and closes the dialog.
                    conferenceRoomAdapter.setItemViewClickListener(new ConferenceRoomAdapter.ItemViewClickListener() {
                        @Override
                        public void onItemViewClick(View view, int position, Object data) {
                            if (((ConferenceRoom) data).getIsConflict() == 1) {
                                ToastUtil.show(getString(R.string.conference_room_has_been_occupied));
                            } else {
                                conferenceRoom = (ConferenceRoom) data;
                                adr.setText(conferenceRoom.getName());
                                mRecyclerViewDig.dismiss();
                            }
                        }
                    });
                    mRecyclerViewDig.showDg(
                            null, getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mRecyclerViewDig.dismiss();
                                }
                            }
                    );
                    // The adapter receives the current room list after the dialog is shown.
                    conferenceRoomAdapter.updateData(mConferenceRooms);
                } else {
                    ToastUtil.show(getString(R.string.no_conference_room_at_present));
                }
            }


        }

    }


    @OnClick(R.id.sponsor)
    public void sponsor() {
        // Clearing focus first moves a title still being typed into themeText before it is
        // checked.
        themeTitle.clearFocus();
        if (TextUtils.isEmpty(themeText.getText())) {
            ToastUtil.show(getString(R.string.please_edit_meet_subject));
        } else if (TextUtils.isEmpty(dateText.getText())) {
            ToastUtil.show(getString(R.string.please_edit_meet_date));
        } else if (TextUtils.isEmpty(timeText.getText()) || timeText.getText().toString().endsWith("-")) {
            ToastUtil.show(getString(R.string.please_edit_order_date));
        } else if (DateUtil.StringToDate(dateText.getText().toString(), DateStyle.YYYY_MM_DD).before(DateUtil.getStartTime())) {
            ToastUtil.showL(getString(R.string.invalid_date));
        } else if (DateUtil.isSameDate(DateUtil.StringToDate(dateText.getText().toString(), DateStyle.YYYY_MM_DD), DateUtil.getStartTime()) &&
                (DateUtil.getHour(new Date()) > Integer.parseInt(timeText.getText().toString().substring(0, 2))
                || DateUtil.getHour(new Date()) == Integer.parseInt(timeText.getText().toString().substring(0, 2)) &&
                DateUtil.getMinute(new Date()) > Integer.parseInt(timeText.getText().toString().substring(3, 5)))
                ) {
            ToastUtil.show(R.string.starttime_error);
        } else if (mSelectMemberList.size() == 0) {
            ToastUtil.show(getString(R.string.please_select_staff));
        } else {
            // A remark of only spaces is sent as an empty string.
            if (TextUtils.isEmpty(themeContent.getText().toString().trim())) {
                themeContent.setText("");
            }
            // The room label is emptied whenever dates change, so this also forces a new room
            // pick, and pickAdr rebuilds dates first, before stale dates can be sent.
            if (TextUtils.isEmpty(adr.getText())) {
                ToastUtil.show(R.string.conference_adr_need);
            } else {

                uids.clear();
                for (Member member : mSelectMemberList) {
                    uids.add(member.getUid());
                }

                // Monthly repetition goes through the day-of-month check first; all other cases
                // submit directly.
                if (mTypePik.getSelectedIndex() == 2) {
                    checkDates();
                } else {
                    submit();
                }
            }
        }
    }

    @Override
    public void submit() {
        String s = null;
        if (conference != null) {
            // When editing, an empty caption is sent as "" if the conference's content is
            // non-null, and as null otherwise; a new booking sends null.
            if (conference.getContent() != null) {
                mPresenter.editConference(conference.getId(),
                        themeText.getText().toString(), themeContent.getText().toString(),
                        conferenceRoom.getId(), dates, isPublic, signType, uids,
                        hasContent && contentView != null
                                && !TextUtils.isEmpty(contentView.getText().toString().trim()) ? contentView.getText().toString() : ""
                        , isForward);
            } else {
                mPresenter.editConference(conference.getId(),
                        themeText.getText().toString(), themeContent.getText().toString(),
                        conferenceRoom.getId(), dates, isPublic, signType, uids,
                        hasContent && contentView != null
                                && !TextUtils.isEmpty(contentView.getText().toString().trim()) ?
                                contentView.getText().toString() : s
                        , isForward);
            }
        } else {
            mPresenter.bookConference(themeText.getText().toString(),
                    themeContent.getText().toString(), conferenceRoom.getId(), isPublic,
                    signType, uids, dates,
                    hasContent && contentView != null
                            && !TextUtils.isEmpty(contentView.getText().toString().trim()) ?
                            contentView.getText().toString() : null
                    , isForward);
        }
        Log.e(TAG, "isForward" + isForward);
    }

    @OnClick(R.id.refresh_member)
    public void refreshMember() {
        // By default the picker receives the live selection.
        List<Member> existList = mSelectMemberList;
        if (isadd != null) {
            if (isadd.equals("yes")) {
                // Snapshot the starting members only once, on the first visit to the picker. After
                // that, the picker is given the last picker result so it only sees members
                // chosen through it.
                if (mInitSelectList.size() == 0) {
                    mInitSelectList.addAll(mSelectMemberList);
                }
                // A copy of the last picker result is sent instead, so the locked initial members
                // are not shown as picker choices.
                existList = new ArrayList<>(mBackSelectList);
                isserset = "yes";
            } else {
                isserset = "no";
            }
        } else {
            isserset = "no";
        }
        Intent intent = new Intent(ConferenceEditActivity.this, MemberChoiceActivity.class);
        // Sent as a Serializable extra; the list passed must be serializable.
        intent.putExtra("mExistMemberList", (Serializable) existList);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code because both pickers share request code 0. RESULT_OK comes
        // from the member picker and 2 from the time picker; other codes, including cancel, change
        // nothing.
        switch (resultCode) {
            case RESULT_OK:
                // The picker result replaces both the current selection and the backup copy.
                mSelectMemberList.clear();
                mBackSelectList.clear();
                if (data.getSerializableExtra("mSelectMemberList") != null &&
                        ((List<Member>) data.getSerializableExtra("mSelectMemberList")).size() > 0) {
                    mSelectMemberList.addAll((List<Member>) data.getSerializableExtra("mSelectMemberList"));
                    mBackSelectList.addAll((List<Member>) data.getSerializableExtra("mSelectMemberList"));
                }
                // 换房会议时并入初始成员，随后去重
                if (isadd != null) {
                    if (isadd.equals("yes")) {
                        mSelectMemberList.addAll(mInitSelectList);
                    }
                }

                // Removes later entries whose uid equals an earlier one, keeping the first. Picker
                // entries come before the merged initial members, so the picker's copy wins.
                // remove(b--) re-checks the element shifted into index b: for [A, B, A'] with A'
                // sharing A's uid, A' is removed.
                for (int a = 0; a < mSelectMemberList.size(); a++) {
                    for (int b = a + 1; b < mSelectMemberList.size(); b++) {
                        if (mSelectMemberList.get(a).getUid().equals(mSelectMemberList.get(b).getUid())) {
                            mSelectMemberList.remove(b--);
                        }
                    }
                }
                mJoinMemberAdapter.notifyDataSetChanged();
                break;
            case 2://时间选取回调
                // A new time invalidates the room, so it is cleared. The dates are rebuilt and
                // rooms re-requested at once; needReload is false because this request already
                // uses the new dates, so the reply does not auto-open the picker.
                adr.setText("");
                conferenceRoom = null;
                timeText.setText(data.getStringExtra("result"));
                setDates();
                ConferenceRoomIdleReq req = new ConferenceRoomIdleReq();
                req.setDates(dates);
                if (conference != null) {
                    req.setMeetingId(new Long(conference.getId()));
                }
                mPresenter.requestConferenceRooms(req);
                needReload = false;
                break;
        }
    }

    /**
     * Needs timeText in "HH:mm-HH:mm..." form. Weekly with duration index 2 gives three dates: the
     * day, +7 and +14 days. Monthly with index 1 gives the day and the same day one month later
     * via DateUtil.addMonth.
     */
    private void setDates() {
        dates.clear();
        if (mTypePik.getSelectedIndex() == 0) {
            BookDate date = new BookDate();
            date.setSdate(dateText.getText().toString());
            date.setStime(timeText.getText().toString().substring(0, 5) + ":00");
            date.setEtime(timeText.getText().toString().substring(6, 11) + ":00");
            dates.add(date);
        } else if (mTypePik.getSelectedIndex() == 1) {
            int repeat = mDurationPik.getSelectedIndex() + 1;
            for (int i = 0; i < repeat; i++) {
                BookDate date = new BookDate();
                date.setSdate(DateUtil.addDay(dateText.getText().toString(), i * 7));
                date.setStime(timeText.getText().toString().substring(0, 5) + ":00");
                date.setEtime(timeText.getText().toString().substring(6, 11) + ":00");
                dates.add(date);
            }
        } else if (mTypePik.getSelectedIndex() == 2) {
            int repeat = mDurationPik.getSelectedIndex() + 1;
            for (int i = 0; i < repeat; i++) {
                BookDate date = new BookDate();
                date.setSdate(DateUtil.addMonth(dateText.getText().toString(), i));
                date.setStime(timeText.getText().toString().substring(0, 5) + ":00");
                date.setEtime(timeText.getText().toString().substring(6, 11) + ":00");
                dates.add(date);
            }
        }
    }

    @OnClick(R.id.clear_member)
    public void clearMember() {
        // Empties the selection only; the backup and initial lists used in member-only mode are
        // left as they are.
        mSelectMemberList.clear();
        mJoinMemberAdapter.notifyDataSetChanged();
    }

    private void animateArrow(boolean shouldRotateUp) {
        // Rotating up runs the drawable level from 0 to MAX_LEVEL; otherwise it runs the other
        // way.
        final int start = shouldRotateUp ? 0 : MAX_LEVEL;
        final int end = shouldRotateUp ? MAX_LEVEL : 0;
        ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "level", start, end);
        animator.setInterpolator(new LinearOutSlowInInterpolator());
        animator.start();
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {
        // The adapter is attached first, and the layout manager and item animator are configured
        // right after.
        mRecyclerView.setAdapter(adapter);
        initRecycleView();
    }


    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        configRecycleView(mRecyclerView, layoutManager);
    }

    private void configRecycleView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size lets the list skip re-measuring itself when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void setConferenceRoomList(List<ConferenceRoom> list) {
        // A null reply keeps the previous rooms. Otherwise the list is copied, and a pending
        // reload reopens the room picker with the new data.
        if (list != null) {
            mConferenceRooms.clear();
            for (ConferenceRoom conferenceRoom : list) {
                mConferenceRooms.add(conferenceRoom);
            }
            if (needReload) {
                needReload = false;
                pickAdr();
            }
        }
    }

    @Override
    public void setMemberList(List<Member> list) {
        // Keeps only members whose name matches one already selected, replacing them with the
        // objects from the given list in that list's order. Matching is by name, not uid, so every
        // member sharing a selected name is kept.
        List<String> selnames = new ArrayList<>();
        for (Member member : mSelectMemberList) {
            selnames.add(member.getName());
        }
        mSelectMemberList.clear();
        for (Member member : list) {
            if (selnames.contains(member.getName())) {
                mSelectMemberList.add(member);
            }
        }
        mJoinMemberAdapter.notifyDataSetChanged();
    }


    @Override
    public void goMyConferences() {
        Intent intent = new Intent(this, ConferenceListActivity.class);
        // CLEAR_TOP returns to an existing meeting list instance, closing activities above it;
        // this screen then finishes itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void initConflictRecyclerView(DefaultAdapter adapter) {
        // Builds a full-width vertical list for the conflicting meetings and puts it into the
        // conflict dialog, which showConflictDialog later shows.
        mConflictRecyclerView
                = new RecyclerView(this);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mConflictRecyclerView.setLayoutParams(params);
        mConflictRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        configRecycleView(mConflictRecyclerView, layoutManager);
        initConflicDialog();
    }

    public void initConflicDialog() {
        MyDialog.Builder builder =
                new MyDialog.Builder(this);
        builder.setTitle(getString(R.string.meet_conflict));
        // The positive button is labelled cancel and only closes the dialog.
        builder.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // The negative button is labelled submit and sends the meeting anyway after closing the
        // dialog.
        builder.setNegativeButton(getString(R.string.submit),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        submit();
                    }
                });
        builder.setContentView(mConflictRecyclerView);
        myDialog = builder.create();
    }


    /**
     * Scratch state for the monthly date check: the number of dates, the first occurrence, and its
     * day of month.
     */
    int size;
    BookDate dateZero;
    int starDay;

    protected void checkDates() {
        size = dates.size();
        // With fewer than two occurrences, no month can fall short, so the meeting is submitted
        // directly.
        if (size < 2) {
            submit();
        } else {
            dateZero = dates.get(0);
            starDay = DateUtil.getDay(DateUtil.StringToDate(dateZero.getSdate(), DateStyle.YYYY_MM_DD));
            currentIndex = 1;
            // tempDates starts with the first occurrence and collects the later ones that keep its
            // day of month.
            tempDates.clear();
            tempDates.add(dateZero);
            compareDate();
        }
    }

    int currentIndex;
    private List<BookDate> tempDates;
    BookDate compareDate;

    // 按月重复时，去掉日期小于首个会议日期的月份，并提示用户确认
    protected void compareDate() {
        int month;
        String missdays = "";
        for (int i = 1; i < dates.size(); i++) {
            compareDate = dates.get(i);
            tempDates.add(compareDate);
            month = DateUtil.getMonth(DateUtil.StringToDate(compareDate.getSdate(), DateStyle.YYYY_MM_DD));
            int cendDay = DateUtil.getDay(DateUtil.StringToDate(compareDate.getSdate(), DateStyle.YYYY_MM_DD));
            if (cendDay < starDay) {
                missdays = missdays + month + "、";
                tempDates.remove(compareDate);
            }
        }
        if (!TextUtils.isEmpty(missdays.trim())) {
            missdays = missdays.substring(0, missdays.length() - 1) + getString(R.string.conference_occupy_er01) + starDay + getString(R.string.conference_occupy_er02);
            missDateDig(missdays);
        } else {
            submit();
        }
    }

    protected void missDateDig(String msg) {
        // Not cancelable, so one button must be pressed. Confirming replaces dates with the kept
        // occurrences and submits; cancel sends nothing and leaves dates unchanged.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setTitle(R.string.hint);
        builder.setCancelable(false);
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dates.clear();
                        dates.addAll(tempDates);
                        submit();

                    }
                });
        builder.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void showConflictDialog() {
        if (myDialog != null) {
            myDialog.show();
        }
    }

    @Override
    public void hideConflictDialog() {
        if (myDialog != null) {
            myDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showProgressDialog(String msg) {
        // The submit button stays disabled until hideProgressDialog, which blocks repeat submits
        // while a request runs.
        sponsor.setEnabled(false);
        // One progress dialog is created and reused, with its message replaced on each call.
        if (dialog == null) {
            dialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_DARK);
        }
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(msg);
        dialog.show();

        //设置宽高
        Point point = new Point();
        dialog.getWindow().getWindowManager().getDefaultDisplay().getSize(point);
        int x = point.x;
        int y = point.y;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.alpha = 0.8f;
        params.height = y / 8;
        params.gravity = Gravity.CENTER;
        params.width = x * 4 / 5;
        //背景不变暗
        params.dimAmount = 0.0f;
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public void hideProgressDialog() {
        // Re-enables submitting whether or not a dialog was ever shown.
        sponsor.setEnabled(true);
        if (dialog != null) {
            dialog.dismiss();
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
}
