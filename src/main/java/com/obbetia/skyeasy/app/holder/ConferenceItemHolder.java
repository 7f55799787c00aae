/*
 * Fills one meeting-list row from a Conference: time range, subject, the creator's group and
 * position, modified time, a status badge and the creator's avatar. The badge depends on the audit
 * status. For approved meetings it also depends on where the current time falls between the
 * meeting's start and end. Avatars load through the app's shared ImageLoader, and a default head
 * image is used when no URL is present.
 */
package com.obbetia.skyeasy.app.holder;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.widget.imageloader.ImageLoader;
import com.obbetia.skyeasy.app.widget.imageloader.glide.GlideImageConfig;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.mvp.model.api.Api;
import com.obbetia.skyeasy.mvp.model.entity.Conference;
import com.obbetia.skyeasy.utils.AppStringUtils;
import com.obbetia.skyeasy.utils.DateStyle;
import com.obbetia.skyeasy.utils.DateUtil;

import java.util.Date;

/**
 * 会议列表
 *
 */

public class ConferenceItemHolder extends BaseHolder<Conference> {
    @Nullable
    @BindView(R.id.cn_date)
    TextView cn_date;
    @Nullable
    @BindView(R.id.cn_subject)
    TextView cn_subject;
    @Nullable
    @BindView(R.id.promoter)
    TextView promoter;
    @Nullable
    @BindView(R.id.creater)
    TextView creater;
    @Nullable
    @BindView(R.id.cdate)
    TextView cdate;
    @Nullable
    @BindView(R.id.head)
    ImageView head;
    @Nullable
    @BindView(R.id.creater_pos)
    TextView creater_pos;
    private WEApplication mApplication;// 能获取Context
    private ImageLoader imageLoader;// 用来加载图片

    public ConferenceItemHolder(View itemView) {
        super(itemView);
        mApplication = (WEApplication) itemView.getContext().getApplicationContext();
        imageLoader = mApplication.getAppComponent().imageLoader();
    }

    @Override
    public void setData(Conference data) {
        // Same "day HH:mm-HH:mm" layout as the conflict row, e.g. a day followed by "09:30-11:00".
        cn_date.setText(DateUtil.StringToString(data.getSdate(), DateStyle.YYYY_MM_DD)+" "+DateUtil.StringToString(data.getStime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM)+"-"+
                DateUtil.StringToString(data.getEtime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM));
        cn_subject.setText(data.getSubject());
        creater_pos.setText(AppStringUtils.nullStrToEmpty(data.getGroupName()) + "/" + AppStringUtils.nullStrToEmpty(data.getPosition()));
        cdate.setText(data.getMtime());
        // Status 1 is split by time, while 2 and 0 get fixed badges. Any other value sets nothing
        // on the promoter badge.
        if (data.getAuditStatus() == 1) {
            // The start instant is rebuilt from the day of sdate plus the HH:mm:ss part of stime,
            // so only stime's time of day counts, not its own date part.
            Date startDate = DateUtil.StringToDate(DateUtil.StringToString(data.getSdate(), DateStyle.YYYY_MM_DD)+" "+DateUtil.StringToString(data.getStime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM_SS));
            // Compared with the current time at bind time, so the badge changes only when the row
            // is bound again.
            if (startDate.after(new Date())){
                promoter.setText(R.string.no_start);
                promoter.setTextColor(Color.parseColor("#1a7af0"));
                promoter.setBackgroundResource(R.drawable.blue_btn_bg_nor);
            } else { //结束时间
                // The end instant combines the same day with etime's time of day.
                Date endDate = DateUtil.StringToDate(DateUtil.StringToString(data.getSdate(), DateStyle.YYYY_MM_DD)+" "+DateUtil.StringToString(data.getEtime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM_SS));
                if (endDate.before(new Date())){
                    promoter.setText(R.string.out_of_day);
                    promoter.setTextColor(Color.parseColor("#ffffff"));
                    promoter.setBackgroundResource(R.drawable.where_item_status_sed);
                }else if (startDate.before(new Date()) && endDate.after(new Date())){
                    promoter.setText(R.string.doing);
                    promoter.setTextColor(Color.parseColor("#ffffff"));
                    promoter.setBackgroundResource(R.drawable.where_item_status_nor);
                }
            }
        } else if (data.getAuditStatus()==2){
            promoter.setText(R.string.unpass);
            promoter.setTextColor(Color.parseColor("#ffffff"));
            promoter.setBackgroundResource(R.drawable.red_btn_bg_pre);
        }else if (data.getAuditStatus()==0){
            promoter.setText(R.string.not_audit);
            promoter.setTextColor(Color.parseColor("#1a7af0"));
            promoter.setBackgroundResource(R.drawable.blue_btn_bg_nor);
        }
        creater.setText(data.getUserName());
        // The avatar URL is relative: backslashes are removed before Api.APP_DOMAIN is prefixed.
        // For example, \/upload\/a.png becomes /upload/a.png.
        if (!TextUtils.isEmpty(data.getHeadUrl())) {
            String url = data.getHeadUrl().replace("\\", "");
            imageLoader.loadImage(mApplication, GlideImageConfig
                    .builder()
                    .url(Api.APP_DOMAIN + url)
                    .errorPic(R.mipmap.head)
                    .imagerView(head)
                    .build(),true);
        } else {
            // Setting the default image explicitly keeps a recycled row from showing the previous
            // creator's avatar.
            head.setImageResource(R.mipmap.head);
        }
    }
}
