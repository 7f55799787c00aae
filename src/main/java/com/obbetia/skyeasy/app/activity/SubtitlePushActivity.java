/*
 * Screen for pushing a subtitle text to a conference room over a start–end time window. onCreate
 * prepares the start and end cards, the text box and the room spinner, then builds the date and
 * time listeners; initData asks the presenter for rooms, which come back through
 * setConferenceRoomList and fill the spinner. Each card opens a date dialog that leads, when the
 * date passes, to a 24-hour time dialog, and all of them write into one shared Calendar. Accepted
 * picks are shown in minute form and kept in second form for sending. save checks every field and
 * the end time again before calling requestInnerCut, and innercutSuccess closes the screen on
 * success.
 */
package com.obbetia.skyeasy.app.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.app.widget.AutoCardView;
import com.obbetia.skyeasy.app.widget.nicespinner.NiceSpinner;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerSubtitlePushComponent;
import com.obbetia.skyeasy.di.module.SubtitlePushModule;
import com.obbetia.skyeasy.mvp.contract.SubtitlePushContract;
import com.obbetia.skyeasy.mvp.model.entity.ConferenceRoom;
import com.obbetia.skyeasy.mvp.presenter.SubtitlePushPresenter;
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

/**
 * 功能：字幕推送模块
 */
public class SubtitlePushActivity extends WEActivity<SubtitlePushPresenter> implements SubtitlePushContract.View {
    /**
     * Minute-precision pattern for the text shown on the start and end cards; checkTime and save
     * parse that text back with DateStyle.YYYY_MM_DD_HH_MM, so the two must describe the same
     * layout.
     */
    private DateFormat fmtDate;
    /**
     * Second-precision pattern for startTIme and endTime, the strings passed to requestInnerCut
     * instead of the card text.
     */
    private DateFormat fmtDateFser;
    /**
     * One calendar shared by all four picker listeners; a pick that fails validation still leaves
     * its date or time set here, and the next dialog opens on whatever this holds.
     */
    private Calendar dateAndTime;
    /**
     * sd and ed handle the date step for start and end, st and et the time step; all are created
     * in initTimerPicker, which has to run before either card is tapped.
     */
    private DatePickerDialog.OnDateSetListener sd;
    private DatePickerDialog.OnDateSetListener ed;
    private TimePickerDialog.OnTimeSetListener st;
    private TimePickerDialog.OnTimeSetListener et;
    /**
     * Set only by upDateSDate and upDateEDate, so they stay null until a valid time is accepted;
     * save guards on the card text, which those same methods set, not on these.
     */
    private String startTIme;
    private String endTime;
    @BindView(R.id.item01)
    AutoCardView item01;//开始时间
    @BindView(R.id.item02)
    AutoCardView item02;//结束时间
    @BindView(R.id.quick_input)
    AutoCardView quickInput;
    private TextView simpleTitle_01;
    private TextView simpleTitle_02;
    private TextView simpleImageText_01;
    private TextView simpleImageText_02;
    @BindView(R.id.content)
    EditText content;
    /**
     * Rooms in the order the spinner shows them; save takes the room at the spinner's selected
     * index from this list, so both must be built from one list in one order.
     */
    private List<ConferenceRoom> conferenceRooms;
    @BindView(R.id.nice_spinner)
    NiceSpinner niceSpinner;
    private List<String> dataset;

    /**
     * setupViews installs this one-element array with setFilters, which replaces any input filters
     * the text box already had.
     */
    public InputFilter[] emojiFilters = {CharactorHandler.emojiFilter};

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the screen's Dagger component from the app component and a module holding this
        // view, then injects this activity, which fills mPresenter through the presenter provider
        // before initData calls it.
        DaggerSubtitlePushComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .subtitlePushModule(new SubtitlePushModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // setupViews reads the bound views, so it comes after super.onCreate; initTimerPicker then
        // creates the calendar and listeners the card clicks depend on.
        setupViews();
        initTimerPicker();
    }

    @Override
    protected View initView() {
        // Inflated with a null root, so the root element's layout parameters are not resolved
        // against any parent here.
        return LayoutInflater.from(this).inflate(R.layout.activity_subtitlepush_page, null, false);
    }

    private void setupViews() {
        // The spinner starts with a single empty entry so it has an item to show before the room
        // list arrives.
        dataset = new LinkedList<>(Arrays.asList(""));
        niceSpinner.attachDataSource(dataset);
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Both cards use the same inner ids, so title and value views are looked up inside each
        // card; the value views later hold the chosen times and serve as the "has a time been
        // picked" checks in item02Action, checkTime and save.
        simpleTitle_01 = (TextView) item01.findViewById(R.id.simpleTitle);
        simpleTitle_02 = (TextView) item02.findViewById(R.id.simpleTitle);
        simpleImageText_01 = (TextView) item01.findViewById(R.id.simpleImageText);
        simpleImageText_02 = (TextView) item02.findViewById(R.id.simpleImageText);
        simpleTitle_01.setText(R.string.where_start_time);
        simpleTitle_02.setText(R.string.end_time);
        // The quick-input card is hidden on this screen.
        quickInput.setVisibility(View.GONE);
        content.setFilters(emojiFilters);
    }

    @Override
    protected void initData() {
        // The room list arrives later through setConferenceRoomList; until then save refuses with
        // the room toast.
        mPresenter.requestConferenceRooms();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @OnClick(R.id.item01)
    public void item01Action() {
        Context context = SubtitlePushActivity.this;

        // When CommonUtil.isBrokenSamsungDevice returns true, the dialog is built on a Holo light
        // dialog theme wrapper instead of the activity itself.
        if (CommonUtil.isBrokenSamsungDevice()) {
            context = new ContextThemeWrapper(SubtitlePushActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        }
        // Opens on the shared calendar's current date; a chosen date goes to sd, which may then
        // open the start time dialog.
        DatePickerDialog dateDlg = new DatePickerDialog(context, sd,
                dateAndTime.get(Calendar.YEAR),
                dateAndTime.get(Calendar.MONTH),
                dateAndTime.get(Calendar.DAY_OF_MONTH));
        dateDlg.show();
    }

    @OnClick(R.id.item02)
    public void item02Action() {
        // The end can be picked only once the start card shows a time, so checkTime has a start to
        // compare against when et calls it.
        if (TextUtils.isEmpty(simpleImageText_01.getText())) {
            ToastUtil.show(getString(R.string.start_need_first));
        } else {
            Context context = SubtitlePushActivity.this;

            if (CommonUtil.isBrokenSamsungDevice()) {
                context = new ContextThemeWrapper(SubtitlePushActivity.this, android.R.style.Theme_Holo_Light_Dialog);
            }
            DatePickerDialog dateDlg = new DatePickerDialog(context, ed,
                    dateAndTime.get(Calendar.YEAR),
                    dateAndTime.get(Calendar.MONTH),
                    dateAndTime.get(Calendar.DAY_OF_MONTH));
            dateDlg.show();
        }
    }

    @OnClick(R.id.save)
    public void save() {
        // Checks run in order start, end, subtitle text (trimmed, so spaces alone count as empty),
        // room list; only the first failure is toasted.
        if (TextUtils.isEmpty(simpleImageText_01.getText())) {
            ToastUtil.showL(getString(R.string.start_need_first));
        } else if (TextUtils.isEmpty(simpleImageText_02.getText())) {
            ToastUtil.showL(getString(R.string.edn_need_first));
        } else if (TextUtils.isEmpty(content.getText().toString().trim())) {
            ToastUtil.showL(getString(R.string.subtitle_can_not_null));
        } else if (null == conferenceRooms || conferenceRooms.size() <= 0) {
            ToastUtil.showL(getString(R.string.room_can_not_null));
        } else {
            // The end is checked again here because it may have passed since it was picked: an end
            // of 14:30 chosen at 14:00 and saved at 14:45 fails checkTime and nothing is sent.
            Date end = DateUtil.StringToDate(simpleImageText_02.getText().toString(), DateStyle.YYYY_MM_DD_HH_MM);

            if (checkTime(end)) {
                // The room id comes from conferenceRooms at the spinner's selected index; the
                // subtitle is sent untrimmed, and the times sent are the second-precision strings.
                mPresenter.requestInnerCut(conferenceRooms.get(niceSpinner.getSelectedIndex()).getId(), content.getText().toString(), startTIme,
                        endTime);
            }
        }
    }

    @OnClick(R.id.clear)
    public void clearContent() {
        // Empties the box and sets the hint again so the placeholder text shows.
        content.setText("");
        content.setHint(getString(R.string.where_content_hint));
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        // Closes the screen without sending anything.
        finish();
    }

    private void initTimerPicker() {

        // Both formatters use the default locale, while the calendar below is created for
        // Locale.CHINA.
        fmtDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        fmtDateFser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateAndTime = Calendar.getInstance(Locale.CHINA);
        sd = new DatePickerDialog.OnDateSetListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The date is written into the shared calendar before it is checked; it must be
                // strictly after DateUtil.getStartTime(), otherwise only a toast appears and no
                // time dialog opens.
                dateAndTime.set(Calendar.YEAR, year);
                dateAndTime.set(Calendar.MONTH, monthOfYear);
                dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (!dateAndTime.getTime().after(DateUtil.getStartTime())) {
                    ToastUtil.showL(getString(R.string.invalid_date));
                } else {
                    // 24-hour time dialog starting at the calendar's hour and minute; its result
                    // goes to st, making it the start time.
                    TimePickerDialog startTimeDlg = new TimePickerDialog(SubtitlePushActivity.this, st, dateAndTime.get(Calendar.HOUR_OF_DAY),
                            dateAndTime.get(Calendar.MINUTE), true);
                    startTimeDlg.show();
                }
            }
        };
        ed = new DatePickerDialog.OnDateSetListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Same date rule as sd, but the time dialog reports to et so the pick becomes the
                // end time.
                dateAndTime.set(Calendar.YEAR, year);
                dateAndTime.set(Calendar.MONTH, monthOfYear);
                dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (!dateAndTime.getTime().after(DateUtil.getStartTime())) {
                    ToastUtil.showL(getString(R.string.invalid_date));
                } else {
                    TimePickerDialog startTimeDlg = new TimePickerDialog(SubtitlePushActivity.this, et, dateAndTime.get(Calendar.HOUR_OF_DAY),
                            dateAndTime.get(Calendar.MINUTE), true);
                    startTimeDlg.show();
                }
            }
        };
        /**
         * @Description 设定所选时间为开始时间
         */
        st = new TimePickerDialog.OnTimeSetListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The start is accepted only if strictly after DateUtil.addMinute(new Date(),
                // -10); unlike et, seconds and milliseconds keep whatever the calendar held, so
                // startTIme can carry non-zero seconds.
                dateAndTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                dateAndTime.set(Calendar.MINUTE, minute);
                if (!dateAndTime.getTime().after(DateUtil.addMinute(new Date(), -10))) {
                    ToastUtil.showL(getString(R.string.invalid_time));
                } else {
                    upDateSDate();
                }
            }
        };

        /**
         * @Description 设定所选时间为结束时间
         */
        et = new TimePickerDialog.OnTimeSetListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                dateAndTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                dateAndTime.set(Calendar.MINUTE, minute);
                // Seconds and milliseconds are zeroed so the end compares cleanly with the
                // minute-precision start text and endTime ends in :00; with a start of 14:30, an
                // end of 14:30 fails the strict after-start test in checkTime.
                dateAndTime.set(Calendar.SECOND, 0);
                dateAndTime.set(Calendar.MILLISECOND, 0);
                if (checkTime(dateAndTime.getTime())) {
                    upDateEDate();
                }
            }
        };
    }

    /**
     * Returns true only when the time passes up to three tests, each failure showing its own
     * toast: strictly after DateUtil.addMinute(new Date(), -10); if a start is shown, strictly
     * after that start parsed from the card text; and not before the current moment. With no start
     * shown only the first test applies. The start is read at minute precision, so 14:31 passes
     * against a shown start of 14:30.
     */
    private boolean checkTime(Date time) {
        boolean flag = false;
        if (!time.after(DateUtil.addMinute(new Date(), -10))) {
            ToastUtil.showL(getString(R.string.invalid_time));
        } else {
            if (!TextUtils.isEmpty(simpleImageText_01.getText())) {
                Date start = DateUtil.StringToDate(simpleImageText_01.getText().toString(), DateStyle.YYYY_MM_DD_HH_MM);
                if (!time.after(start)) {
                    ToastUtil.showL(getString(R.string.anachronism2));
                } else {
                    Date cr = new Date();
                    if (cr.after(time)) {
                        ToastUtil.showL(getString(R.string.endtime_error));
                    } else {
                        flag = true;
                    }
                }
            } else {
                flag = true;
            }
        }
        return flag;
    }

    private void upDateEDate() {
        // The card shows minute precision while endTime keeps seconds for the request; both are
        // taken from the same calendar value.
        simpleImageText_02.setText(fmtDate.format(dateAndTime.getTime()));
        endTime = fmtDateFser.format(dateAndTime.getTime());
    }

    private void upDateSDate() {
        // Same split as upDateEDate: minute text on the start card, second-precision string in
        // startTIme.
        simpleImageText_01.setText(fmtDate.format(dateAndTime.getTime()));
        startTIme = fmtDateFser.format(dateAndTime.getTime());
    }


    @Override
    public void setConferenceRoomList(List<ConferenceRoom> list) {
        // Rooms are stored first, then their names are copied in the same order into a new spinner
        // data set, so spinner positions match conferenceRooms indexes; an empty list leaves save
        // refusing with the room toast.
        conferenceRooms = list;
        List<String> cr = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            cr.add(list.get(i).getName());
        }
        dataset = new LinkedList<>(cr);
        niceSpinner.attachDataSource(dataset);

    }

    @Override
    public void innercutSuccess(boolean flag, String msg) {
        // On success a toast is shown and the screen closes; otherwise the message from the
        // request is shown and the form stays open.
        if (flag) {
            ToastUtil.show(getString(R.string.pulish_success));
            finish();
        } else {
            ToastUtil.show(msg);
        }
    }
}
