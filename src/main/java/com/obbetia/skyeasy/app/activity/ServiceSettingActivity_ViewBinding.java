/*
 * Binds ServiceSettingActivity's two edit fields and its confirm button, and routes confirm clicks
 * to onViewClicked() through a debouncing listener; unbind() undoes all of it.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity_ViewBinding;

public class ServiceSettingActivity_ViewBinding<T extends ServiceSettingActivity> extends WEActivity_ViewBinding<T> {
    /**
     * Held so unbind() can detach the listener. The listener captures the target and would
     * otherwise keep the activity reachable from the button.
     */
    private View confirmBtView;

    @UiThread
    public ServiceSettingActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.ipEdit = Utils.findRequiredViewAsType(source, R.id.ip_edit, "field 'ipEdit'", EditText.class);
        target.hostEdit = Utils.findRequiredViewAsType(source, R.id.host_edit, "field 'hostEdit'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.confirm_bt, "field 'confirmBt' and method 'onViewClicked'");
        target.confirmBt = Utils.castView(view, R.id.confirm_bt, "field 'confirmBt'", Button.class);
        this.confirmBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, so its fields can still be
        // cleared afterwards.
        T target = (T) this.target;
        super.unbind();
        target.ipEdit = null;
        target.hostEdit = null;
        target.confirmBt = null;

        this.confirmBtView.setOnClickListener(null);
        this.confirmBtView = null;
    }
}
