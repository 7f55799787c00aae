/*
 * Fills one row from a Where record. Each of the start and end timestamps is split into a date
 * part and a time part. The row also shows the creation time, creator name, department and
 * position, content, a status badge and the creator's avatar. The text views are bound through
 * annotations, while head is looked up by id in the constructor.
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
import com.obbetia.skyeasy.mvp.model.entity.Where;
import com.obbetia.skyeasy.utils.AppStringUtils;
import com.obbetia.skyeasy.utils.DateStyle;
import com.obbetia.skyeasy.utils.DateUtil;

public class WhereItemHolder extends BaseHolder<Where> {

    @Nullable @BindView(R.id.sdate)TextView sdate;
    @Nullable @BindView(R.id.edate)TextView edate;
    @Nullable @BindView(R.id.cdate)TextView cdate;
    @Nullable @BindView(R.id.creater)TextView creater;
    @Nullable @BindView(R.id.creater_pos)TextView creater_pos;

    @Nullable @BindView(R.id.theme_con)TextView con;
    @Nullable @BindView(R.id.status)TextView status;
    private final ImageView head;
    private WEApplication mApplication;
    private ImageLoader imageLoader;

    public WhereItemHolder(View itemView) {
        super(itemView);
        head = (ImageView) itemView.findViewById(R.id.head);
        mApplication = (WEApplication) itemView.getContext().getApplicationContext();
        //从AppComponent拿到图片加载器
        imageLoader = mApplication.getAppComponent().imageLoader();
    }

    @Override
    public void setData(Where data) {
        // Each timestamp string is formatted twice, once as YYYY_MM_DD and once as HH_MM. The two
        // parts are joined with a space after the localized label.
        sdate.setText(mApplication.getResources().getString(R.string.where_start_time) + DateUtil.StringToString(data.getStartTime(),DateStyle.YYYY_MM_DD) + " " + DateUtil.StringToString(data.getStartTime(),DateStyle.HH_MM));
        edate.setText(mApplication.getResources().getString(R.string.end_time) + DateUtil.StringToString(data.getEsTime(),DateStyle.YYYY_MM_DD) + " " + DateUtil.StringToString(data.getEsTime(),DateStyle.HH_MM));
        cdate.setText(data.getCreateTime());
        // A null department or position becomes an empty string; a record with only a position
        // shows "/" followed by that position instead of the text "null".
        creater_pos.setText(AppStringUtils.nullStrToEmpty(data.getDepartment()) + "/" + AppStringUtils.nullStrToEmpty(data.getPosition()));
        con.setText(data.getContent());
        // Status 1, 0 and 2 choose the out_of_day, doing and no_start badges. Any other value
        // leaves the badge text, background and colour as they were before this bind.
        if(data.getStatus() == 1) {
            status.setText(R.string.out_of_day);
            status.setBackgroundResource(R.drawable.where_item_status_sed);
            status.setTextColor(Color.parseColor("#ffffff"));

        }else if(data.getStatus() == 0) {
            status.setBackgroundResource(R.drawable.where_item_status_nor);
            status.setText(R.string.doing);
            status.setTextColor(Color.parseColor("#ffffff"));
        }else if(data.getStatus() == 2) {
            status.setBackgroundResource(R.drawable.blue_btn_bg_nor);
            status.setText(R.string.no_start);
            // Only the no_start badge uses this blue text on the blue_btn_bg_nor background; the
            // other two states use white text.
            status.setTextColor(Color.parseColor("#1a7af0"));
        }
        creater.setText(data.getName());
        // Backslashes are stripped from the stored path before Api.APP_DOMAIN is put in front; for
        // example, "\/upload\/a.jpg" becomes "/upload/a.jpg". An empty or null path skips the
        // loader and sets the default head image directly.
        if(!TextUtils.isEmpty(data.getHeadURL())) {
            imageLoader.loadImage(mApplication, GlideImageConfig.builder()
                    .url(Api.APP_DOMAIN + data.getHeadURL().replace("\\",""))
                    .errorPic(R.mipmap.head)
                    .imagerView(head)
                    .build(),true);
        }else{
            head.setImageResource(R.mipmap.head);
        }
    }
}
