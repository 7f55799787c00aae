/*
 * Shows one meeting-room list row. setData writes only the room name; the book button is bound but
 * gets no text or click handling in this holder.
 */
package com.obbetia.skyeasy.app.holder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.mvp.model.entity.ConferenceRoom;

/**
 * 会议室预定
 *
 */

public class ConferenceRoomItemHolder extends BaseHolder<ConferenceRoom> {
    @Nullable
    @BindView(R.id.cn_name)
    TextView cn_name;
    @Nullable
    @BindView(R.id.book)
    Button book;
    private final WEApplication mApplication;

    public ConferenceRoomItemHolder(View itemView) {
        super(itemView);
        mApplication = (WEApplication) itemView.getContext().getApplicationContext();
    }

    @Override
    public void setData(ConferenceRoom data) {
        cn_name.setText(data.getName());
    }
}
