/*
 * Fills one row of the meeting-conflict list from a Conference: its day and time range, its
 * subject, and the user name in the promoter field.
 */
package com.obbetia.skyeasy.app.holder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.mvp.model.entity.Conference;
import com.obbetia.skyeasy.utils.DateStyle;
import com.obbetia.skyeasy.utils.DateUtil;

/**
 * 会议冲突
 *
 */

public class ConferenceConflicItemHolder extends BaseHolder<Conference> {
    @Nullable
    @BindView(R.id.cn_date)
    TextView cn_date;
    @Nullable
    @BindView(R.id.cn_subject)
    TextView cn_subject;
    @Nullable
    @BindView(R.id.promoter)
    TextView promoter;
    private final WEApplication mApplication;

    public ConferenceConflicItemHolder(View itemView) {
        super(itemView);
        this.mApplication = (WEApplication) itemView.getContext().getApplicationContext();
    }

    @Override
    public void setData(Conference data) {
        // Builds "day start-end": sdate is formatted with the YYYY_MM_DD style, while stime and
        // etime are cut from full timestamps to HH:mm. A 09:30 to 11:00 booking therefore ends in
        // "09:30-11:00".
        cn_date.setText(DateUtil.StringToString(data.getSdate(), DateStyle.YYYY_MM_DD)+" "+DateUtil.StringToString(data.getStime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM)+"-"+
        DateUtil.StringToString(data.getEtime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM));
        cn_subject.setText(data.getSubject());
        promoter.setText(data.getUserName());
    }
}
