/*
 * Builds its layout in code on creation: a message line, one WheelView per Calendar field of the
 * chosen DateType, and cancel and confirm buttons. One Calendar holds the selection. Each wheel
 * change is written into it by onChanged; refresh then re-derives every wheel's range and value
 * and the message text from it, and the change listener gets the new date. Confirm hands that
 * Calendar's time to the sure listener.
 */
package com.obbetia.skyeasy.utils.time;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.utils.time.bean.DateType;
import com.obbetia.skyeasy.utils.time.view.OnWheelChangedListener;
import com.obbetia.skyeasy.utils.time.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择对话框：按类型每个字段一个滚轮，上方按 messageFormat 显示当前选择，确定时回调 OnSureLisener
 */
public class DatePickDialog extends Dialog implements OnWheelChangedListener {

    /**
     * Starts at the current moment; only date fields are ever changed, so the time of day it was
     * created with reaches the listeners.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Read once; the year range stays centred on it whatever year is picked.
     */
    private final int thisYear = calendar.get(Calendar.YEAR);
    /**
     * Kept in the order of type.getFields(), which onChanged and refresh use to map a wheel to its
     * field.
     */
    private final List<WheelView> wheels = new ArrayList<>();
    /**
     * Defaults to 0, which limits the year wheel to the current year.
     */
    private int yearLimt;
    private DateType type = DateType.TYPE_YMD;
    private SimpleDateFormat messageFormat = new SimpleDateFormat("yyyy-MM-dd");
    private OnChangeLisener onChangeLisener;
    private OnSureLisener onSureLisener;
    private TextView message;

    public DatePickDialog(Context context) {
        super(context);
    }

    /**
     * 可选年份为今年前后 yearLimt 年
     */
    public void setYearLimt(int yearLimt) {
        this.yearLimt = yearLimt;
    }

    /**
     * Set it before the dialog is first shown: onCreate builds the wheels from it, and later
     * lookups index into it by wheel position.
     */
    public void setType(DateType type) {
        this.type = type;
    }

    public void setMessageFormat(String messageFormat) {
        // An invalid pattern throws IllegalArgumentException here.
        this.messageFormat = new SimpleDateFormat(messageFormat);
    }

    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
        this.onChangeLisener = onChangeLisener;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        message = new TextView(getContext());
        message.setGravity(Gravity.CENTER);
        root.addView(message);

        LinearLayout wheelRow = new LinearLayout(getContext());
        for (int field : type.getFields()) {
            WheelView wheel = new WheelView(getContext());
            if (field == Calendar.MONTH) {
                // Calendar 的月份从 0 开始，显示从 1 开始
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return String.valueOf(value + 1);
                    }
                });
            }
            wheel.addChangingListener(this);
            wheels.add(wheel);
            // Zero width with weight 1 shares the row equally among the wheels.
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelRow);

        LinearLayout buttonRow = new LinearLayout(getContext());
        Button cancel = new Button(getContext());
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button sure = new Button(getContext());
        sure.setText(R.string.confirm);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSureLisener != null) {
                    onSureLisener.onSure(calendar.getTime());
                }
                dismiss();
            }
        });
        buttonRow.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttonRow.addView(sure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttonRow);
        setContentView(root);
        // Runs after all views exist, because refresh writes to the wheels and the message.
        refresh();
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        int field = type.getFields()[wheels.indexOf(wheelView)];
        // 换年或换月时日子保持不变，超过该月天数时取月末
        int day = field == Calendar.DAY_OF_MONTH ? newValue : calendar.get(Calendar.DAY_OF_MONTH);
        // Day 1 first so the field change cannot overflow: with day 31, moving to February would
        // roll into March before the clamp. Example: 31 January to February in a non-leap year
        // keeps day 31, then min(31, 28) sets the 28th.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(field, newValue);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // NumberPicker.setValue does not fire the change listener, so refresh cannot re-enter
        // onChanged.
        refresh();
        if (onChangeLisener != null) {
            onChangeLisener.onChanged(calendar.getTime());
        }
    }

    /**
     * 按当前选择更新各滚轮的范围、位置和上方的文字
     */
    private void refresh() {
        for (int i = 0; i < wheels.size(); i++) {
            int field = type.getFields()[i];
            WheelView wheel = wheels.get(i);
            // The year spans thisYear ± yearLimt; other fields use the selection's actual bounds,
            // e.g. MONTH 0–11 shown as 1–12, and DAY_OF_MONTH 1–30 in a 30-day month.
            wheel.setMinValue(field == Calendar.YEAR ? thisYear - yearLimt : calendar.getActualMinimum(field));
            wheel.setMaxValue(field == Calendar.YEAR ? thisYear + yearLimt : calendar.getActualMaximum(field));
            wheel.setValue(calendar.get(field));
        }
        message.setText(messageFormat.format(calendar.getTime()));
    }
}
