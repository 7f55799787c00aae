/*
 * Builds one TextView per title, each given an equal share of the width, inside a rounded blue
 * outline drawn as this layout's background. mCurrentTab is the shared state: the click handlers
 * compare against it to choose between select and reselect, and setCurrentTab repaints every child
 * from it. setTabData has to run before any tab exists, and it keeps the current index where it
 * still fits.
 */
package com.obbetia.skyeasy.app.widget.segmenttab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of equal-width tabs in a rounded outline; the current tab is filled. A tap tells the
 * listener; setCurrentTab from code does not.
 */
public class SegmentTabLayout extends LinearLayout {
    private static final int COLOR = Color.parseColor("#1A7AF0");
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable outline = new GradientDrawable();
        // Corner radius of 8dp scaled by density; the stroke width is 2 raw pixels.
        outline.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        outline.setStroke(2, COLOR);
        setBackground(outline);
    }

    public void setTabData(String[] titles) {
        // Old tabs are dropped, so a second call replaces the tabs instead of appending to them.
        removeAllViews();
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compared with the current tab at tap time, not at creation time.
                    if (position == mCurrentTab) {
                        if (mListener != null) {
                            mListener.onTabReselect(position);
                        }
                    } else {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally; e.g. 3 tabs each take a third.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the current tab when it still exists, else clamps to the last; e.g. current 4 with
        // 3 titles becomes 2. With no titles this gives -1 and no tab is filled.
        setCurrentTab(Math.min(mCurrentTab, titles.length - 1));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int position) {
        mCurrentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // Every child is repainted, so the tab that was current before is cleared in the same
            // pass.
            tab.setBackgroundColor(i == position ? COLOR : Color.TRANSPARENT);
            tab.setTextColor(i == position ? Color.WHITE : COLOR);
        }
    }
}
