/*
 * Shows a notice Message as a title line and an alert line. setData only copies the two strings
 * into the TextViews bound to the title and alert ids.
 */
package com.obbetia.skyeasy.app.holder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.data.Message;
import com.obbetia.skyeasy.base.BaseHolder;

/**
 * 通知公告
 *
 */

public class ConferenceMsgHolder extends BaseHolder<Message> {
    @Nullable
    @BindView(R.id.title)
    TextView title;
    @Nullable
    @BindView(R.id.alert)
    TextView alert;
    private final WEApplication mApplication;

    public ConferenceMsgHolder(View itemView) {
        super(itemView);
        this.mApplication = (WEApplication) itemView.getContext().getApplicationContext();
    }

    @Override
    public void setData(Message data) {
        title.setText(data.getTitle());
        alert.setText(data.getAlert());
    }
}
