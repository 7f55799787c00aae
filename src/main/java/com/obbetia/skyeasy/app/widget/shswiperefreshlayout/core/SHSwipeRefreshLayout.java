/*
 * Moves the child, header and footer together by translationY; at offset 0 the header and footer
 * sit one indicator height outside the view. onInterceptTouchEvent takes the gesture once a drag
 * past the slop heads where the child can't scroll, setting mMode. onTouchEvent then turns finger
 * travel into mOffset through setOffset, which updates the indicator text and reports progress. On
 * release, moveTo animates either to a held position, setting mBusy, or back to zero. While mBusy
 * is set both touch methods decline every event until finishRefresh or finishLoadmore clears it.
 */
package com.obbetia.skyeasy.app.widget.shswiperefreshlayout.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obbetia.skyeasy.R;

/**
 * Pull-to-refresh and pull-to-load-more around its one child, a scrolling view (the first child
 * in the layout). Dragging down while the child is at its top pulls a header into view; dragging
 * up at its bottom pulls a footer. Released past the header's (footer's) height it stays open and
 * onRefresh (onLoading) runs until finishRefresh (finishLoadmore); otherwise it springs back.
 */
public class SHSwipeRefreshLayout extends FrameLayout {
    /**
     * State codes passed to the listener's progress callbacks; the RELESE states mean letting go
     * now would trigger.
     */
    public static final int PULL_DOWN_STATE = 1;
    public static final int RELESE_REFRESH_STATE = 2;
    public static final int REFRESHING_STATE = 3;
    public static final int PULL_UP_STATE = 4;
    public static final int RELESE_LOADING_STATE = 5;

    /**
     * Height of the header and footer, and also the distance a pull must reach to trigger: 50dp
     * scaled by density.
     */
    private final int mIndicatorHeight;
    private final int mTouchSlop;
    private final TextView mHeader;
    private final TextView mFooter;
    private View mTarget;
    /**
     * Start point of the pull; moved to the current point once a pull starts, so the offset begins
     * near zero instead of jumping by the slop.
     */
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mMode;
    /** True from release past the trigger until finishRefresh / finishLoadmore. */
    private boolean mBusy;
    /**
     * Current shared translation: positive shows the header, negative the footer.
     */
    private float mOffset;
    private ValueAnimator mAnimator;
    private SHSOnRefreshListener mListener;

    public SHSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIndicatorHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // indicator reads mIndicatorHeight, so that field must be set above first.
        mHeader = indicator(Gravity.TOP);
        mHeader.setText(R.string.widget_pull_down);
        mFooter = indicator(Gravity.BOTTOM);
        mFooter.setText(R.string.widget_pull_up);
    }

    private TextView indicator(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, mIndicatorHeight, gravity));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated child is taken before header and footer are added, so index 0 is the
        // scrolling child and the indicators are drawn above it.
        mTarget = getChildAt(0);
        addView(mHeader);
        addView(mFooter);
        // Puts the header and footer off-screen at once; mMode is 0, so no listener call happens.
        setOffset(0);
    }

    public void setOnRefreshListener(SHSOnRefreshListener listener) {
        mListener = listener;
    }

    public void finishRefresh() {
        // The indicator text stays as set on release until the next pull's setOffset rewrites it.
        mBusy = false;
        moveTo(0);
    }

    public void finishLoadmore() {
        mBusy = false;
        moveTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mBusy || mTarget == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            // Each new gesture starts undecided.
            mMode = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startPull(ev);
        }
        // Returning true once a pull starts takes the rest of the gesture from the child, which
        // gets a cancel, and later moves arrive in onTouchEvent.
        return mMode != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mBusy || mTarget == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == 0) {
                    startPull(ev);
                } else {
                    // Half the finger's travel, and only in the pull's direction.
                    float offset = (ev.getY() - mDownY) / 2;
                    // E.g. 120px of finger travel gives 60; moving back above the start during a
                    // pull-down holds at 0 instead of showing the footer.
                    setOffset(mMode > 0 ? Math.max(0, offset) : Math.min(0, offset));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The mode is saved and then cleared before moveTo, so the animated setOffset
                // calls skip the progress callbacks.
                int mode = mMode;
                mMode = 0;
                // E.g. with a 150px indicator, a pull to 150px (300px of finger travel) triggers,
                // while 149px springs back.
                if (mode != 0 && Math.abs(mOffset) >= mIndicatorHeight) {
                    mBusy = true;
                    // mode times height gives plus height for the header and minus height for the
                    // footer, holding that indicator fully in view.
                    moveTo(mode * mIndicatorHeight);
                    if (mode > 0) {
                        mHeader.setText(R.string.widget_refreshing);
                        if (mListener != null) {
                            // REFRESHING_STATE is reported here, with percent 1, because setOffset
                            // stops reporting while busy.
                            mListener.onRefreshPulStateChange(1, REFRESHING_STATE);
                            mListener.onRefresh();
                        }
                    } else {
                        mFooter.setText(R.string.widget_loading);
                        if (mListener != null) {
                            mListener.onLoading();
                        }
                    }
                } else {
                    moveTo(0);
                }
                break;
        }
        // Returning true keeps the gesture coming here even when no child took the down.
        return true;
    }

    /**
     * A drag past the touch slop starts a pull if the child cannot scroll further that way.
     */
    private void startPull(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        // canScrollVertically(-1) false means the child is at its top; canScrollVertically(1)
        // false means it is at its bottom.
        if (dy > mTouchSlop && !mTarget.canScrollVertically(-1)) {
            mMode = 1;
        } else if (dy < -mTouchSlop && !mTarget.canScrollVertically(1)) {
            mMode = -1;
        }
        if (mMode != 0) {
            // The start point is reset so the offset counts from here, not from the first touch.
            mDownY = ev.getY();
        }
    }

    private void setOffset(float offset) {
        mOffset = offset;
        if (mTarget != null) {
            mTarget.setTranslationY(offset);
        }
        // An offset of plus or minus the indicator height brings the header or the footer fully
        // in.
        mHeader.setTranslationY(offset - mIndicatorHeight);
        mFooter.setTranslationY(offset + mIndicatorHeight);
        if (mBusy || mMode == 0) {
            return;
        }
        // E.g. an offset of -75 with a 150px indicator gives 0.5 and PULL_UP_STATE.
        float percent = Math.abs(offset) / mIndicatorHeight;
        if (mMode > 0) {
            int state = percent >= 1 ? RELESE_REFRESH_STATE : PULL_DOWN_STATE;
            mHeader.setText(state == PULL_DOWN_STATE ? R.string.widget_pull_down : R.string.widget_release_refresh);
            if (mListener != null) {
                mListener.onRefreshPulStateChange(percent, state);
            }
        } else {
            int state = percent >= 1 ? RELESE_LOADING_STATE : PULL_UP_STATE;
            mFooter.setText(state == PULL_UP_STATE ? R.string.widget_pull_up : R.string.widget_release_loading);
            if (mListener != null) {
                mListener.onLoadmorePullStateChange(percent, state);
            }
        }
    }

    private void moveTo(float offset) {
        // A running animation is cancelled so that only the new one drives the offset.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current offset, so an interrupted spring continues smoothly, over 200ms.
        mAnimator = ValueAnimator.ofFloat(mOffset, offset).setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    public interface SHSOnRefreshListener {
        void onRefresh();

        void onLoading();

        /**
         * percent: pulled distance over the trigger distance; state: PULL_DOWN_STATE,
         * RELESE_REFRESH_STATE or REFRESHING_STATE.
         */
        void onRefreshPulStateChange(float percent, int state);

        /**
         * percent as above; state: PULL_UP_STATE or RELESE_LOADING_STATE.
         */
        void onLoadmorePullStateChange(float percent, int state);
    }
}
