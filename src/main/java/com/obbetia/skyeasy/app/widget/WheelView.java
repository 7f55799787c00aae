package com.obbetia.skyeasy.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows the selected item between `offset` rows above and below it,
 * snaps to a whole row when scrolling stops and then reports the row to the listener.
 */
public class WheelView extends ScrollView {
    private final LinearLayout mViews;
    private final int mItemHeight;
    private List<String> mItems = new ArrayList<>();
    private int mOffset = 1;
    private int mSelectedIndex;
    private int mLastScrollY;
    private boolean mPendingScroll;
    private OnWheelViewListener mListener;

    /**
     * Checks every 50 ms whether scrolling has stopped; when it has, snaps and reports.
     */
    private final Runnable mScrollerTask = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != mLastScrollY) {
                mLastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            int index = Math.max(0, Math.min(mItems.size() - 1, Math.round(getScrollY() / (float) mItemHeight)));
            smoothScrollTo(0, index * mItemHeight);
            mSelectedIndex = index;
            refreshColors(index);
            if (mListener != null && !mItems.isEmpty()) {
                mListener.onSelected(index, mItems.get(index));
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        mItemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        mViews = new LinearLayout(context);
        mViews.setOrientation(LinearLayout.VERTICAL);
        addView(mViews);
    }

    /**
     * Number of rows shown above and below the selected one.
     */
    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setItems(List<String> items) {
        mItems = new ArrayList<>(items);
        mViews.removeAllViews();
        for (int i = 0; i < mItems.size() + mOffset * 2; i++) {
            TextView view = new TextView(getContext());
            int index = i - mOffset;
            view.setText(index >= 0 && index < mItems.size() ? mItems.get(index) : "");
            view.setTextSize(18);
            view.setGravity(Gravity.CENTER);
            mViews.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
        }
        requestLayout();
        refreshColors(mSelectedIndex);
    }

    /**
     * Scrolls to the item at this index without reporting it.
     */
    public void setSeletion(int position) {
        mSelectedIndex = position;
        refreshColors(position);
        mPendingScroll = true;
        requestLayout();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * (mOffset * 2 + 1), MeasureSpec.EXACTLY));
    }

    /**
     * A selection set before the rows are laid out is scrolled to here, once they have a height.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mPendingScroll) {
            mPendingScroll = false;
            scrollTo(0, mSelectedIndex * mItemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshColors(Math.round(t / (float) mItemHeight));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            mLastScrollY = getScrollY();
            postDelayed(mScrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The row in the middle is drawn dark, the others light.
     */
    private void refreshColors(int index) {
        for (int i = 0; i < mViews.getChildCount(); i++) {
            ((TextView) mViews.getChildAt(i)).setTextColor(i - mOffset == index ? Color.parseColor("#0288ce") : Color.parseColor("#bbbbbb"));
        }
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
