/*
 * Screen for creating, viewing, editing or deleting a Where entry: a text of at most 50 characters
 * with a start and an end time, optionally repeated weekly or monthly for one to eight
 * occurrences. Start and end are each chosen through a date dialog followed by a time dialog. All
 * four listeners write into the one shared Calendar dateAndTime, then copy it into a
 * minute-precision text on an item row and a seconds-precision string in startTIme or endTime. On
 * save the fields are validated, setDates expands the chosen repetition into the dates list, and
 * reqSaveOrUpdate hands either an edit or a new WhereBook to the presenter. Monthly runs ending
 * after day 28 first pass through checkDates and compareDate, which list occurrences that fall
 * short of the first one's days and let the user drop them. Quick-input phrases from the presenter
 * fill two tag clouds whose items append to the text.
 */
package com.obbetia.skyeasy.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.skyeasy.BaseMsgEvent;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.widget.SingleDatePick;
import com.obbetia.skyeasy.app.widget.SingleTimePick;
import com.obbetia.skyeasy.app.widget.nicespinner.NiceSpinner;
import com.obbetia.skyeasy.app.widget.tabcloud.TagBaseAdapter;
import com.obbetia.skyeasy.app.widget.tabcloud.TagCloudLayout;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerWhereEditComponent;
import com.obbetia.skyeasy.di.module.WhereEditModule;
import com.obbetia.skyeasy.mvp.contract.WhereEditContract;
import com.obbetia.skyeasy.mvp.model.entity.QuickInput;
import com.obbetia.skyeasy.mvp.model.entity.Where;
import com.obbetia.skyeasy.mvp.model.entity.WhereBook;
import com.obbetia.skyeasy.mvp.presenter.WhereEditPresenter;
import com.obbetia.skyeasy.utils.CharactorHandler;
import com.obbetia.skyeasy.utils.CommonUtil;
import com.obbetia.skyeasy.utils.DateStyle;
import com.obbetia.skyeasy.utils.DateUtil;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the contract's View so the presenter can show messages, start activities, close the
 * screen and deliver quick-input phrases; mPresenter is used throughout and is injected through
 * the component built in setupActivityComponent.
 */
public class WhereEditActivity extends WEActivity<WhereEditPresenter> implements WhereEditContract.View {

    @BindView(R.id.quick_input)
    Button quick_input;
    @BindView(R.id.content_num)
    TextView contentNum;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.container1_rl)
    RelativeLayout container1RL;
    @BindView(R.id.container1)
    TagCloudLayout container1;
    @BindView(R.id.container2_rl)
    RelativeLayout container2RL;
    @BindView(R.id.container2)
    TagCloudLayout container2;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.clear)
    Button clear;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.np_where_type)
    NiceSpinner mTypePik;
    @BindView(R.id.np_duration)
    NiceSpinner mDurationPik;
    @BindView(R.id.item02)
    LinearLayout item02;
    @BindView(R.id.item01)
    LinearLayout item01;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.rl_duration)
    RelativeLayout rlDuration;

    @BindView(R.id.line_type)
    View lineType;
    @BindView(R.id.line_duration)
    View lineDuration;

    /**
     * Working date and time shared by the start and end pickers. Each dialog is seeded from it and
     * each listener overwrites its fields, so picking an end starts from whatever the last start
     * choice left in it. It is created in initTimerPicker, which must run before item01 or item02
     * can be clicked.
     */
    private Calendar dateAndTime;
    private List<String> mList1;
    private List<String> mList2;
    private TagBaseAdapter mAdapter1;
    private TagBaseAdapter mAdapter2;
    /**
     * Entry passed in by the caller through the "where" extra. Non-null means an existing entry,
     * which turns save into an edit request and hides the repetition type row.
     */
    private Where where;
    /**
     * Occurrences built by setDates and sent with a new entry; missDateDig may replace its
     * contents with tempDates.
     */
    private List<WhereBook.BookDate> dates;
    /**
     * Read from the "mode" extra with a default of -1. A value of 0 opens an existing entry
     * read-only until save is tapped, which resets it to -1.
     */
    private int mode = -1;
    private List<String> whereTypes;
    private List<String> whereDurations;
    private TextView simpleTitle_01;
    private TextView simpleTitle_02;
    private TextView simpleImageText_01;
    private TextView simpleImageText_02;
    /**
     * 开始时间监听器
     */
    private DatePickerDialog.OnDateSetListener sd;
    /**
     * 结束时间监听器
     */
    private DatePickerDialog.OnDateSetListener ed;
    /**
     * 开始时间监听器
     */
    private TimePickerDialog.OnTimeSetListener st;
    /**
     * 结束时间监听器
     */
    private TimePickerDialog.OnTimeSetListener et;

    /**
     * Display format with minute precision. The item row texts are written with it and compared
     * against it, so equality checks in the time listeners ignore seconds.
     */
    private DateFormat fmtDate;
    /**
     * Seconds-precision format for startTIme and endTime, the strings sent to the presenter and
     * passed to DateUtil.addDay and DateUtil.addMonth.
     */
    private DateFormat fmtDateFser;
    /**
     * Stays null until the user picks a time; when editing, reqSaveOrUpdate then falls back to the
     * stored entry's times.
     */
    private String startTIme;
    private String endTime;
    /**
     * Working copy for compareDate. It starts with the first occurrence, gets each later one added
     * and loses those flagged as short, so confirming in missDateDig keeps only the accepted ones.
     */
    private List<WhereBook.BookDate> tempDates;
    /**
     * Number of days subtracted from each monthly end to get its start in the month-end branch of
     * setDates.
     */
    private int divDay;
    /**
     * Day of month of the first occurrence's start and end. checkDates sets them and compareDate
     * measures every later occurrence against them.
     */
    int starDay ;
    int endDay ;
    int currentIndex;
    int size;
    WhereBook.BookDate dateZero;
    WhereBook.BookDate compareDate;

    /**
     * setupViews reads where and mode, which initData fills, and pre-fills the form only if where
     * is already non-null at that point. initTimerPicker then creates the Calendar and the
     * listeners that the picker dialogs need.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        initTimerPicker();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerWhereEditComponent
                .builder()
                .appComponent(appComponent)
                .whereEditModule(new WhereEditModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_where_edit, null, false);
    }

    /**
     * Looks up the title and value views inside the two included rows, labels them as start and
     * end, and blocks emoji in the text. It then wires the type spinner, the tag clouds and the
     * length limit before pre-filling from an existing entry.
     */
    private void setupViews() {
        simpleTitle_01 = (TextView) item01.findViewById(R.id.simpleTitle);
        simpleTitle_02 = (TextView) item02.findViewById(R.id.simpleTitle);
        simpleImageText_01 = (TextView) item01.findViewById(R.id.simpleImageText);
        simpleImageText_02 = (TextView) item02.findViewById(R.id.simpleImageText);
        simpleTitle_01.setText(R.string.where_start_time);
        simpleTitle_02.setText(R.string.where_end_time);
        content.setFilters(CharactorHandler.emojiFilters);

        mTypePik.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The duration list is rebuilt on every type selection and reattached at the end,
                // so the duration options always match the chosen type.
                whereDurations.clear();
                // Position 0 (no repetition) gets a single placeholder option and hides the
                // duration row; setDates ignores the duration for this type.
                if (position == 0) {
                    whereDurations.add(getString(R.string.none));
                    rlDuration.setVisibility(View.GONE);
                    lineDuration.setVisibility(View.GONE);
                } else if (position == 1) {
                    // Weekly offers one to eight weeks. A chosen span of seven days or more would
                    // reach into the next weekly copy, so existing times like that are cleared and
                    // must be picked again.
                    whereDurations.addAll(Arrays.asList(getString(R.string.one_week), getString(R.string.two_week),
                            getString(R.string.three_week), getString(R.string.four_week), getString(R.string.five_week),
                            getString(R.string.six_week), getString(R.string.seven_week), getString(R.string.eight_week)));
                    rlDuration.setVisibility(View.VISIBLE);
                    lineDuration.setVisibility(View.VISIBLE);
                    // 已知开始和结束时间
                    if (!TextUtils.isEmpty(simpleImageText_01.getText()) && !TextUtils.isEmpty(simpleImageText_02.getText()) &&
                            DateUtil.getIntervalDays(DateUtil.StringToDate(simpleImageText_01.getText().toString(), DateStyle.YYYY_MM_DD_HH_MM), DateUtil.StringToDate(simpleImageText_02.getText().toString(), DateStyle.YYYY_MM_DD_HH_MM)) >= 7) {
                        ToastUtil.show(getString(R.string.rechoose_again_by_weeks));
                        simpleImageText_01.setText("");
                        simpleImageText_02.setText("");
                    }
                } else if (position == 2) {
                    // Monthly offers one to eight months. Start and end must fall in the same
                    // month according to DateUtil.isSameMonth, and both are cleared otherwise.
                    whereDurations.addAll(Arrays.asList(getString(R.string.one_month), getString(R.string.two_month),
                            getString(R.string.three_month), getString(R.string.four_month), getString(R.string.five_month),
                            getString(R.string.six_month), getString(R.string.seven_month), getString(R.string.eight_month)));
                    rlDuration.setVisibility(View.VISIBLE);
                    lineDuration.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(simpleImageText_01.getText()) && !TextUtils.isEmpty(simpleImageText_02.getText()) &&
                            !DateUtil.isSameMonth(DateUtil.StringToDate(simpleImageText_01.getText().toString(), DateStyle.YYYY_MM_DD_HH_MM), DateUtil.StringToDate(simpleImageText_02.getText().toString(), DateStyle.YYYY_MM_DD_HH_MM))) {
                        ToastUtil.show(getString(R.string.rechoose_again_by_months));
                        simpleImageText_01.setText("");
                        simpleImageText_02.setText("");
                    }
                }
                mDurationPik.attachDataSource(whereDurations);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                System.out.print("");
            }
        });

        // Each list is passed to its adapter twice. setQuickInput fills the lists in place and
        // then notifies the adapters, so these list objects must not be replaced.
        mList1 = new ArrayList<>();
        mList2 = new ArrayList<>();
        mAdapter1 = new TagBaseAdapter(this, mList1, mList1);
        mAdapter2 = new TagBaseAdapter(this, mList2, mList2);
        container1.setAdapter(mAdapter1);
        container1.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Indexes 0 and 1 are the two header entries added by setQuickInput, not phrases,
                // so clicks on them are ignored. Any other phrase is appended and the cursor is
                // moved to the end.
                if (position == 0 || position == 1) return;
                content.append(mList1.get(position));
                if (!TextUtils.isEmpty(content.getText())) {
                    content.setSelection(content.getText().toString().length());
                }
            }
        });
        container2.setAdapter(mAdapter2);
        container2.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Same header skip as in the first cloud.
                if (position == 0 || position == 1) return;
                content.append(mList2.get(position));
                if (!TextUtils.isEmpty(content.getText())) {
                    content.setSelection(content.getText().toString().length());
                }
            }
        });

        content.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                Editable editable = content.getText();
                int len = editable.length();

                // Hard cap of 50 characters: longer text, such as a 60-character paste, is cut to
                // its first 50 and the cursor is restored, clamped to 50 if it sat past the cut.
                // The setText call re-enters this listener, but the second pass sees 50 characters
                // and only refreshes the counter.
                if (len > 50) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String newStr = editable.toString().substring(0, 50);
                    content.setText(newStr);
                    editable = content.getText();

                    int newLen = editable.length();
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    Selection.setSelection(editable, selEndIndex);

                }
                // The counter shows the trimmed length, so leading and trailing spaces are not
                // counted here even though they count toward the 50 cap above; the text "  ab"
                // reads 2/50.
                if (content.getText() != null) {
                    contentNum.setText(content.getText().toString().trim().length() + "/50");
                } else {
                    contentNum.setText("0/50");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Pre-fill from an existing entry. Its stored times are reformatted for the minute
        // display, while startTIme and endTime stay null until the user picks again.
        if (where != null) {
            simpleImageText_01.setText(DateUtil.StringToString(where.getStartTime(), DateStyle.YYYY_MM_DD_HH_MM));
            simpleImageText_02.setText(DateUtil.StringToString(where.getEsTime(), DateStyle.YYYY_MM_DD_HH_MM));
            content.setText(where.getContent());

            // Mode 0 is read-only: the text and both rows are disabled and save becomes the switch
            // to editing. An entry with status 1 offers only cancel, which deletes, in place of
            // save.
            if (mode == 0) {
                save.setText(R.string.change_where);
                content.setEnabled(false);
                simpleTitle_01.setEnabled(false);
                simpleTitle_02.setEnabled(false);
                item01.setClickable(false);
                item02.setClickable(false);
                if (where.getStatus() == 1) {
                    cancel.setVisibility(View.VISIBLE);
                    save.setVisibility(View.GONE);
                }
                quick_input.setVisibility(View.INVISIBLE);
                clear.setVisibility(View.INVISIBLE);
            }
            // An existing entry cannot change its repetition, so the type row is hidden both when
            // viewing and when editing.
            rlType.setVisibility(View.GONE);
            lineType.setVisibility(View.GONE);
        }
    }


    /**
     * Reads the caller's extras and asks the presenter for quick-input phrases, which arrive later
     * in setQuickInput. It also prepares the date lists and loads the repetition types into the
     * spinner.
     */
    @Override
    protected void initData() {
        where = (Where) getIntent().getSerializableExtra("where");
        mode = getIntent().getIntExtra("mode", -1);
        mPresenter.getQuickInput();
        dates = new ArrayList<>();
        tempDates = new ArrayList<>();
        // Order matters: index 0 is none, 1 weekly and 2 monthly, matching the index checks in the
        // spinner listener, the time listeners, save and setDates.
        whereTypes = new LinkedList<>(Arrays.asList(getString(R.string.no_repetition), getString(R.string.every_week), getString(R.string.every_month)));
        whereDurations = new LinkedList<>();
        mTypePik.attachDataSource(whereTypes);
    }

    /**
     * Opens the start date dialog seeded from dateAndTime. On devices flagged by
     * CommonUtil.isBrokenSamsungDevice the dialog context is wrapped in the Holo light dialog
     * theme instead of the activity's own.
     */
    @OnClick(R.id.item01)
    public void item01Action() {
        Context context = this;
        if (CommonUtil.isBrokenSamsungDevice()) {
            context = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);
        }
        SingleDatePick dateDlg = new SingleDatePick(context, sd, dateAndTime.get(Calendar.YEAR),
                dateAndTime.get(Calendar.MONTH), dateAndTime.get(Calendar.DAY_OF_MONTH));
        dateDlg.show();
    }

    @OnClick(R.id.item02)
    public void item02Action() {
        // The end can only be picked once a start is shown, because the end time listener measures
        // everything from the displayed start.
        if(TextUtils.isEmpty(simpleImageText_01.getText())){
            ToastUtil.show(getString(R.string.start_need_first));
        }else{
            Context context = this;
            if (CommonUtil.isBrokenSamsungDevice()) {
                context = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);
            }
            SingleDatePick dateDlg = new SingleDatePick(context, ed, dateAndTime.get(Calendar.YEAR),
                    dateAndTime.get(Calendar.MONTH), dateAndTime.get(Calendar.DAY_OF_MONTH));
            dateDlg.show();
        }
    }

    @SuppressLint("WrongConstant")
    private void initTimerPicker() {

        fmtDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        fmtDateFser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Starts at now plus five minutes, so a first start picked without changing the time lies
        // slightly in the future and passes the past-time checks.
        dateAndTime = Calendar.getInstance(Locale.CHINA);
        dateAndTime.add(Calendar.MINUTE, 5);
        // The chosen date must come after DateUtil.getStartTime(). Only then does the start time
        // dialog open, seeded with the hour and minute currently held in dateAndTime.
        sd = new DatePickerDialog.OnDateSetListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                dateAndTime.set(Calendar.YEAR, year);
                dateAndTime.set(Calendar.MONTH, monthOfYear);
                dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (!dateAndTime.getTime().after(DateUtil.getStartTime())) {
                    ToastUtil.showL(getString(R.string.invalid_date));
                } else {
                    SingleTimePick startTimeDlg = new SingleTimePick(WhereEditActivity.this, st, dateAndTime.get(Calendar.HOUR_OF_DAY), dateAndTime.get(Calendar.MINUTE), true);
                    startTimeDlg.show();
                }
            }
        };
        // Mirrors sd but opens the end time dialog; both write into the same Calendar.
        ed = new DatePickerDialog.OnDateSetListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                dateAndTime.set(Calendar.YEAR, year);
                dateAndTime.set(Calendar.MONTH, monthOfYear);
                dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (!dateAndTime.getTime().after(DateUtil.getStartTime())) {
                    ToastUtil.showL(getString(R.string.invalid_date));
                } else {
                    SingleTimePick startTimeDlg = new SingleTimePick(WhereEditActivity.this, et, dateAndTime.get(Calendar.HOUR_OF_DAY), dateAndTime.get(Calendar.MINUTE), true);
                    startTimeDlg.show();
                }
            }
        };

        // Rejects a start earlier than now. If an end is already shown, a start not before it
        // clears the end and returns without storing the start, and a weekly span of seven days or
        // more is refused. A monthly span across months clears both fields but does not return, so
        // upDateSDate below fills the start again and only the end stays empty.
        st = new TimePickerDialog.OnTimeSetListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                dateAndTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                dateAndTime.set(Calendar.MINUTE, minute);
                if (DateUtil.getNowTime().after(dateAndTime.getTime())) {
                    ToastUtil.showL(getString(R.string.starttime_error));
                } else {
                    if (!TextUtils.isEmpty(simpleImageText_02.getText())) {
                        Date end = DateUtil.StringToDate(simpleImageText_02.getText().toString(), DateStyle.YYYY_MM_DD_HH_MM);
                        if (!dateAndTime.getTime().before(end)) {
                            simpleImageText_02.setText("");
                            return;
                        } else {
                            if (fmtDate.format(dateAndTime.getTime()).equals(simpleImageText_02.getText().toString())) {
                                ToastUtil.showL(getString(R.string.endtime_can_equals_starttime));
                                return;
                            }
                            if (mTypePik.getSelectedIndex() == 1 && !TextUtils.isEmpty(simpleImageText_02.getText()) &&
                                    DateUtil.getIntervalDays(dateAndTime.getTime(), end) >= 7) {
                                ToastUtil.show(getString(R.string.rechoose_again_by_weeks));
                                return;
                            }
                            if (mTypePik.getSelectedIndex() == 2 && !TextUtils.isEmpty(simpleImageText_02.getText()) &&
                                    !DateUtil.isSameMonth(dateAndTime.getTime(), DateUtil.StringToDate(simpleImageText_02.getText().toString(), DateStyle.YYYY_MM_DD_HH_MM))) {
                                ToastUtil.show(getString(R.string.rechoose_again_by_months));
                                simpleImageText_01.setText("");
                                simpleImageText_02.setText("");
                            }
                        }
                    }

                    upDateSDate();
                }
            }
        };

        // The end must come strictly after the displayed start, differ from it at minute precision
        // and lie in the future. For repeats it must also stay under seven days (weekly) or in the
        // start's month (monthly). Any failure shows a toast and leaves the previous end in place.
        et = new TimePickerDialog.OnTimeSetListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                dateAndTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                dateAndTime.set(Calendar.MINUTE, minute);
                if (!TextUtils.isEmpty(simpleImageText_01.getText())) {
                    Date start = DateUtil.StringToDate(simpleImageText_01.getText().toString(), DateStyle.YYYY_MM_DD_HH_MM);
                    if (!dateAndTime.getTime().after(start)) {
                        ToastUtil.showL(getString(R.string.anachronism));
                        return;
                    }
                    // A pick in the same minute passes the check above when dateAndTime carries
                    // seconds, for example 10:00:30 against a start parsed as 10:00:00, but it
                    // formats the same and is refused here.
                    if (fmtDate.format(dateAndTime.getTime()).equals(simpleImageText_01.getText().toString())) {
                        ToastUtil.showL(getString(R.string.endtime_can_equals_starttime));
                        return;
                    }
                    if (DateUtil.getNowTime().after(dateAndTime.getTime())) {
                        ToastUtil.show(getString(R.string.endtime_error));
                        return;
                    }
                    if (mTypePik.getSelectedIndex() == 1 && DateUtil.getIntervalDays(start, dateAndTime.getTime()) >= 7) {
                        ToastUtil.show(getString(R.string.rechoose_again_by_weeks));
                        return;
                    }
                    if (mTypePik.getSelectedIndex() == 2 && !DateUtil.isSameMonth(start, dateAndTime.getTime())) {
                        ToastUtil.show(getString(R.string.rechoose_again_by_months));
                        return;
                    }
                }

                upDateEDate();
            }
        };

    }

    /**
     * Writes the end twice from the same Calendar: to the row at minute precision and to endTime
     * with seconds.
     */
    private void upDateEDate() {
        simpleImageText_02.setText(fmtDate.format(dateAndTime.getTime()));
        endTime = fmtDateFser.format(dateAndTime.getTime());
    }

    private void upDateSDate() {
        simpleImageText_01.setText(fmtDate.format(dateAndTime.getTime()));
        startTIme = fmtDateFser.format(dateAndTime.getTime());
    }

    /**
     * Flips each container's visibility separately, so the two are shown and hidden together only
     * as long as they start in the same state.
     */
    @OnClick(R.id.quick_input)
    public void showTabCloudDialog() {
        container1RL.setVisibility(container1RL.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        container2RL.setVisibility(container2RL.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Emptying the text runs the watcher, which resets the counter to 0/50.
     */
    @OnClick(R.id.clear)
    public void clearContent() {
        content.setText("");
        content.setHint(getString(R.string.where_content_hint));
    }

    /**
     * In mode 0 the first tap only unlocks editing, after the publish permission check; later taps
     * validate and submit.
     */
    @OnClick(R.id.save)
    public void save() {
        if (mode == 0) {
            if (!WEApplication.checkPermissionShowText("QUXIANG_APP:PUBLISH", this)) return;
            if (where != null) {
                if (where.getStatus() == 1) {
                    ToastUtil.show(getString(R.string.where_out_time));
                } else {
                    save.setText(R.string.publish_where);
                    content.setEnabled(true);
                    if (!TextUtils.isEmpty(content.getText())) {
                        content.setSelection(content.getText().toString().length());
                    }

                    simpleTitle_01.setEnabled(true);
                    simpleTitle_02.setEnabled(true);
                    item01.setClickable(true);
                    item02.setClickable(true);

                    cancel.setVisibility(View.VISIBLE);
                    quick_input.setVisibility(View.VISIBLE);
                    clear.setVisibility(View.VISIBLE);
                    mode = -1;// 点击发布的时候重置为可编辑
                }
            }
            return;
        }

        // The checks run in this order and the first failure shows its toast and stops: start set,
        // end set, start not in the past, text not blank, text at most 50 characters.
        if (TextUtils.isEmpty(simpleImageText_01.getText())) {
            ToastUtil.showL(getString(R.string.start_need_first));
        } else if (TextUtils.isEmpty(simpleImageText_02.getText())) {
            ToastUtil.showL(getString(R.string.edn_need_first));
        } else if (DateUtil.getNowTime().after(DateUtil.StringToDate(simpleImageText_01.getText().toString(), DateStyle.YYYY_MM_DD_HH_MM))) {
            ToastUtil.showL(getString(R.string.starttime_error));
        } else if (TextUtils.isEmpty(content.getText().toString().trim())) {
            ToastUtil.showL(getString(R.string.where_content_need));
        } else if (content.getText().toString().length() > 50) {
            ToastUtil.show(getString(R.string.wrong_text_length_50));
        } else if (mTypePik.getSelectedIndex() == 2 && DateUtil.getDay(DateUtil.StringToDate(simpleImageText_02.getText().toString(), DateStyle.YYYY_MM_DD_HH_MM)) > 28) {
            // 月重复、（28日后结束）
            setDates(false);
            // A monthly run whose end day is past 28 can land on days that shorter months lack, so
            // the expanded dates go through checkDates, which may ask before submitting. Every
            // other case submits at once.
            checkDates();
        } else {
            setDates(false);
            reqSaveOrUpdate();
        }
    }

    /**
     * An edit sends only the id, the trimmed text and the two times, falling back to the entry's
     * stored times when none were picked again, and it ignores dates. A new entry sends the text
     * together with the expanded dates. Save stays disabled until onEventMainThread sees an error,
     * and setResult alone does not close the screen.
     */
    private void reqSaveOrUpdate() {
        if (where != null) {
            if (startTIme == null) startTIme = where.getStartTime();
            if (endTime == null) endTime = where.getEsTime();
            // The id is unboxed to long and then narrowed to int, so an id beyond the int range
            // would wrap.
            mPresenter.requestWhereEdit((int) (long) where.getId(), content.getText().toString().trim(), startTIme, endTime);
        } else
            mPresenter.requestWhereSave(new WhereBook(content.getText().toString().trim(), dates));
        Toast.makeText(this, "" + getResources().getText(R.string.send), Toast.LENGTH_SHORT).show();
        save.setEnabled(false);
        setResult(1);
    }

    /**
     * Only a "readData" message whose data is "error" enables save again, letting the user retry
     * after a failed request; all other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseMsgEvent baseMsgEvent) {
        if (baseMsgEvent.getMessageType().equals("readData")) {
            if (baseMsgEvent.getData().equals("error")) {
                save.setEnabled(true);
            }
        }
    }

    /**
     * Rebuilds dates from scratch on each call. Every repeating branch makes the duration index
     * plus one copies, so the first duration option means a single occurrence.
     */
    private void setDates(boolean isMonthLast) {
        dates.clear();
        if (mTypePik.getSelectedIndex() == 0) {
            WhereBook.BookDate date = new WhereBook.BookDate();
            date.setStime(startTIme);
            date.setEtime(endTime);
            dates.add(date);
        } else if (mTypePik.getSelectedIndex() == 1) {
            int repeat = mDurationPik.getSelectedIndex() + 1;
            for (int i = 0; i < repeat; i++) {
                WhereBook.BookDate date = new WhereBook.BookDate();
                // Weekly copies shift both ends by 7 days per step: duration index 2 gives three
                // occurrences at +0, +7 and +14 days.
                date.setStime(DateUtil.addDay(startTIme, i * 7));
                date.setEtime(DateUtil.addDay(endTime, i * 7));
                dates.add(date);
            }
        } else if (mTypePik.getSelectedIndex() == 2 && isMonthLast) {
            // 月尾
            int repeat = mDurationPik.getSelectedIndex() + 1;
            for (int i = 0; i < repeat; i++) {
                WhereBook.BookDate date = new WhereBook.BookDate();
                // The month-end variant anchors on the end: each end is endTime plus i months, and
                // its start lies divDay days before it.
                date.setEtime(DateUtil.addMonth(endTime, i));
                date.setStime(DateUtil.addDay(DateUtil.addMonth(endTime, i), -divDay));
                dates.add(date);
            }
        } else if (mTypePik.getSelectedIndex() == 2 && !isMonthLast) {
            int repeat = mDurationPik.getSelectedIndex() + 1;
            for (int i = 0; i < repeat; i++) {
                WhereBook.BookDate date = new WhereBook.BookDate();
                // Plain monthly copies shift start and end by i months; with index 1 and a start
                // on the 10th, the second copy starts on the 10th of the next month.
                date.setStime(DateUtil.addMonth(startTIme, i));
                date.setEtime(DateUtil.addMonth(endTime, i));
                dates.add(date);
            }
        }
    }

    /**
     * Sends a delete after the delete permission check, and sets result code 1 even when there is
     * no entry to delete.
     */
    @OnClick(R.id.cancel)
    public void cancel() {
        if (!WEApplication.checkPermissionShowText("QUXIANG_APP:DELETE", this)) return;
        if (where != null)
            mPresenter.requestWhereDelete("" + where.getId());
        setResult(1);
    }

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
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * A null list is ignored. Each cloud first gets two header entries, fixed labels in English or
     * two placeholders otherwise, which the click handlers skip. Phrases of group 1 then go to the
     * first cloud and those of all other groups to the second.
     */
    @Override
    public void setQuickInput(List<QuickInput> list) {
        if (list != null) {
            mList1.clear();
            mList2.clear();

            if (CommonUtil.isEnglishLanguage(this)) {
                mList1.add("popular");
                mList1.add("city");
                mList2.add("common");
                mList2.add("evennn");
            }else{
                for (int i = 0; i < 2; i++) {
                    mList1.add("占位");
                    mList2.add("占位");
                }
            }

            for (QuickInput quickInput : list) {
                if (quickInput.getGroupId() == 1) {
                    mList1.add(quickInput.getContent());
                } else {
                    mList2.add(quickInput.getContent());
                }
            }
            mAdapter1.notifyDataSetChanged();
            mAdapter2.notifyDataSetChanged();
        }
    }

    /**
     * Asks whether a monthly run should follow month ends. Yes rebuilds dates with setDates(true)
     * and submits at once; no rebuilds the plain monthly dates and passes them through checkDates.
     */
    protected void monthLastDateDig(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);

        builder.setTitle(R.string.hint);

        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                setDates(true);
                reqSaveOrUpdate();

                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                setDates(false);

                dialog.dismiss();
                checkDates();
            }
        });
        builder.create().show();
    }

    /**
     * Fewer than two occurrences need no comparison and are submitted directly. Otherwise the
     * first occurrence's start and end day of month become the reference, and tempDates is seeded
     * with that occurrence before compareDate walks the rest.
     */
    protected void checkDates() {
        size = dates.size();
        if (size < 2) {
            reqSaveOrUpdate();
        } else {
            dateZero = dates.get(0);
            starDay = DateUtil.getDay(DateUtil.StringToDate(dateZero.getStime(), DateStyle.YYYY_MM_DD_HH_MM));
            endDay = DateUtil.getDay(DateUtil.StringToDate(dateZero.getEtime(), DateStyle.YYYY_MM_DD_HH_MM));
            currentIndex = 1;

            tempDates.clear();
            tempDates.add(dateZero);

            compareDate();
        }
    }

    /**
     * Flags every later occurrence whose end day of month is below the reference end day and
     * removes it from tempDates. When DateUtil.getMonth does not return 2, only the month number
     * is collected; for month 2 the missing days themselves are listed.
     */
    protected void compareDate() {
        String missdays = "";
        String februarymissdays = "";
        for (int i = 1; i < dates.size(); i++) {
            compareDate = dates.get(i);

            tempDates.add(compareDate);
            int cendDay = DateUtil.getDay(DateUtil.StringToDate(compareDate.getEtime(), DateStyle.YYYY_MM_DD_HH_MM));
            int cstartDay = DateUtil.getDay(DateUtil.StringToDate(compareDate.getStime(), DateStyle.YYYY_MM_DD_HH_MM));
            int month = DateUtil.getMonth(DateUtil.StringToDate(compareDate.getStime(), DateStyle.YYYY_MM_DD_HH_MM));
            if (month != 2) {
                if (cendDay < endDay) {
                    if (TextUtils.isEmpty(missdays)) {
                        missdays += month;
                    } else {
                        missdays += "、" + month;
                    }

                    tempDates.remove(compareDate);
                }
            } else {
                if (cendDay < starDay) {
                    // Whole occurrence lost: with reference days 29 to 31 and an end on day 28, j
                    // runs from 0 to 2 and lists 29, 30 and 31.
                    for (int j = 0; j <= (endDay - starDay); j++) {
                        if (TextUtils.isEmpty(februarymissdays)) {
                            februarymissdays += month + getString(R.string.conference_occupy_er03) + (starDay + j);
                        } else {
                            februarymissdays += "、" + (starDay + j);
                        }
                    }
                    if (!TextUtils.isEmpty(februarymissdays.trim())) {
                        februarymissdays += getString(R.string.conference_occupy_er04);
                    }

                    tempDates.remove(compareDate);
                } else if (cendDay < endDay) {
                    // Partial loss: with reference days 27 to 30 and an end on day 28, the end is
                    // not below the start day, so only the days past it, 29 and 30, are listed.
                    for (int j = 0; j < (endDay - cendDay); j++) {
                        if (TextUtils.isEmpty(februarymissdays)) {
                            februarymissdays += month + getString(R.string.conference_occupy_er03) + (cendDay + j + 1);
                        } else {
                            februarymissdays += "、" + (cendDay + j + 1);
                        }
                    }
                    if (!TextUtils.isEmpty(februarymissdays.trim())) {
                        februarymissdays += getString(R.string.conference_occupy_er04);
                    }

                    tempDates.remove(compareDate);
                }
            }
        }
        // The month-2 text goes first, followed by the other months with their suffix. Any flagged
        // occurrence opens missDateDig; otherwise the full list is submitted.
        if (!TextUtils.isEmpty(missdays.trim())) {
            missdays += getString(R.string.conference_occupy_er05);
        }
        if (!TextUtils.isEmpty(februarymissdays.trim())) {
            missdays = februarymissdays + missdays;
        }
        if (!TextUtils.isEmpty(missdays.trim())) {
            missDateDig(missdays);
        } else {
            reqSaveOrUpdate();
        }
    }

    /**
     * Back and outside taps cannot close this dialog, so the user must choose. Confirm keeps only
     * tempDates and submits; cancel closes the dialog, sends nothing and leaves save enabled.
     */
    protected void missDateDig(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);

        builder.setTitle(R.string.hint);

        builder.setCancelable(false);

        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                dates.clear();
                dates.addAll(tempDates);

                reqSaveOrUpdate();
            }
        });

        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();

            }
        });

        builder.create().show();

    }

}
