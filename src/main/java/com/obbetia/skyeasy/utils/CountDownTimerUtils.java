/*
 * Runs a countdown on a TextView. Each tick disables clicks on both views and shows the remaining
 * seconds in red inside parentheses. Finishing re-enables both views, shows the end text and
 * notifies an optional callback. run() starts the countdown, but a static counter shared by every
 * instance decides whether this timer or a fresh two-minute one is started.
 */
package com.obbetia.skyeasy.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {
    /**
     * 计时器使用说明：
     * 1、声明，创建
     * CountDownTimerUtils mCountDownTimerUtils;
     * mCountDownTimerUtils = new CountDownTimerUtils(tv_getCode, tv_getCode, 6000, 1000);
     * 2、开始计时
     * mCountDownTimerUtils.run();
     */

    private static int START_COUNT = 0;
    /**
     * The length, in milliseconds, of the replacement timer built by run(): 120000 ms.
     */
    private static int TIME_LONG = 1000 * 60 * 2;
    private static int TIME_SHORT = 1000 * 60 * 1;
    /**
     * The timer that run() actually starts. It is this instance until run() replaces it, and the
     * replacement persists for later calls.
     */
    private CountDownTimerUtils mCountDownTimerUtilsm;
    private TextView mTextView;
    private TextView mTextViewFclick;
    private onTimeCallBack callBack;
    /**
     * 结束显示的文字
     */
    private String endText;

    public CountDownTimerUtils(TextView textView, TextView textViewFclick, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mTextViewFclick = textViewFclick;
        mCountDownTimerUtilsm = this;

    }

    public CountDownTimerUtils(TextView textView, TextView textViewFclick, long millisInFuture, long countDownInterval, String endText) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mTextViewFclick = textViewFclick;
        this.endText = endText;
        mCountDownTimerUtilsm = this;
    }

    /**
     * Passes a fixed 1000 ms interval, so the countDownInterval argument is ignored. The same
     * TextView is used for both the display and the click toggling.
     */
    public CountDownTimerUtils(TextView textView, onTimeCallBack callBack, long millisInFuture, long countDownInterval, String endText) {
        super(millisInFuture, 1000);
        mTextView = textView;
        mTextViewFclick = textView;
        this.endText = endText;
        this.callBack = callBack;
        mCountDownTimerUtilsm = this;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division drops the fraction, so 59999 ms remaining shows "(59)".
        mTextView.setText("(" + millisUntilFinished / 1000 + ")");
        mTextViewFclick.setClickable(false);
        // Reads the just-set text back so that the red span covers the whole string.
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());  //获取按钮上的文字
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        /**
         * public void setSpan(Object what, int start, int end, int flags) {
         * 主要是此方法，what：你要染色的对象，start：开始的下标，end，结束的下标。
         */
        spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setAllCaps(false);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        // Without an end text, the view keeps a final "(0)".
        if (endText != null) {
            mTextView.setText(endText);
        } else {
            mTextView.setText("(" + 0 + ")");
        }
        mTextViewFclick.setClickable(true);
        mTextView.setClickable(true);
        // Only the third constructor sets callBack, and run() copies it onto any replacement
        // timer.
        if (callBack != null) {
            callBack.onFinsh();
        }
    }

    /**
     * 开始计时
     */
    public void run() {
        START_COUNT++;
        // From the 4th to the 19th call, a new 2-minute timer replaces the current one. It uses
        // mTextView for both views and keeps this timer's callback. From the 20th call on, the last
        // assigned timer is reused.
        if (START_COUNT > 3 && START_COUNT < 20) {
            mCountDownTimerUtilsm = new CountDownTimerUtils(mTextView, mTextView, TIME_LONG, 1000, endText);
            mCountDownTimerUtilsm.callBack = callBack;
        }
        mCountDownTimerUtilsm.start();
    }

    public interface onTimeCallBack {
        void onFinsh();
    }

}
