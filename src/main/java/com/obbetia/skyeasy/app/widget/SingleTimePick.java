package com.obbetia.skyeasy.app.widget;

import android.app.TimePickerDialog;
import android.content.Context;

/**
 * Time picker dialog whose listener runs once, when the set button is pressed.
 */
public class SingleTimePick extends TimePickerDialog {
    public SingleTimePick(Context context, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, listener, hourOfDay, minute, is24HourView);
    }
}
