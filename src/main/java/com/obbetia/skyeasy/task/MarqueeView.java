/*
 * A single-line TextView whose text scrolls sideways; selection state turns the scrolling on and
 * off.
 */
package com.obbetia.skyeasy.task;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One-line notice that scrolls its text while started.
 */
public class MarqueeView extends TextView {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the scroll without limit.
        setMarqueeRepeatLimit(-1);
    }

    public void startMarquee() {
        // Selecting the view lets TextView run its marquee.
        setSelected(true);
    }

    public void clearMarquee() {
        setSelected(false);
    }
}
