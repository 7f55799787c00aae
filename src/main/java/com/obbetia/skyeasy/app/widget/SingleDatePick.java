package com.obbetia.skyeasy.app.widget;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * Date picker dialog whose listener runs once, when the set button is pressed.
 */
public class SingleDatePick extends DatePickerDialog {
    public SingleDatePick(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }
}
