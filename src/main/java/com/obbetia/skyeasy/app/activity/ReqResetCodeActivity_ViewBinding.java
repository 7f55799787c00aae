/*
 * Binds the reset-code screen's views to a ReqResetCodeActivity. The constructor looks up the
 * phone-number field, the code label and the request-code view and stores them on the target.
 * Clicks on req_code and btn_next go to the target's reqCode() and next() through debouncing
 * listeners. unbind() clears those fields and detaches both listeners.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;

public class ReqResetCodeActivity_ViewBinding<T extends ReqResetCodeActivity> extends WEActivity_ViewBinding<T> {
    /**
     * Kept only so unbind() can remove the click listener. Each anonymous listener captures the
     * final target, so a listener left attached would keep the activity reachable from the view.
     */
    private View reqCodeView;
    private View nextView;

    @UiThread
    public ReqResetCodeActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.req_code, "field 'reqCode' and method 'reqCode'");
        target.reqCode = Utils.castView(view, R.id.req_code, "field 'reqCode'", TextView.class);
        this.reqCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reqCode();
            }
        });
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'next'");
        this.nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, so its fields can still be
        // cleared afterwards.
        T target = (T) this.target;
        super.unbind();
        target.phoneNum = null;
        target.reqCode = null;
        target.code = null;

        this.reqCodeView.setOnClickListener(null);
        this.reqCodeView = null;
        this.nextView.setOnClickListener(null);
        this.nextView = null;
    }
}
