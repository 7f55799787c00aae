/*
 * Adapts NumberPicker so value changes reach an OnWheelChangedListener along with the WheelView
 * itself.
 */
package com.obbetia.skyeasy.utils.time.view;

import android.content.Context;
import android.widget.NumberPicker;

/**
 * 滚轮：一列可滚动选择的数字
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
    }

    public void addChangingListener(final OnWheelChangedListener listener) {
        // NumberPicker keeps one listener, so a later call replaces this one.
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onChanged(WheelView.this, oldVal, newVal);
            }
        });
    }
}
