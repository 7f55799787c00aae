/*
 * Renders one day of conference bookings. The header shows the date and weekday of the first
 * booking, and a nested vertical RecyclerView lists every booking in the given list. Each setData
 * call builds a new LinearLayoutManager and ConferencesAdapter and hands the same list to the
 * adapter, so the inner rows read the holder's list directly. The inner adapter inflates its rows
 * with the holder's mContext and shows conflicting bookings in red.
 */
package com.obbetia.skyeasy.app.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.widget.imageloader.ImageLoader;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.mvp.model.entity.Conference;
import com.obbetia.skyeasy.utils.CommonUtil;
import com.obbetia.skyeasy.utils.DateStyle;
import com.obbetia.skyeasy.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 预定详情
 *
 */

public class ConferenceBookItemHolder extends BaseHolder<List<Conference>> {
    @Nullable
    @BindView(R.id.week)
    TextView week;
    @Nullable
    @BindView(R.id.date)
    TextView date;
    @Nullable
    @BindView(R.id.id_recyclerview)
    RecyclerView recyclerView;

    private WEApplication mApplication;// 能获取Context
    private ImageLoader imageLoader;// 用来加载图片
    private Context mContext;

    public ConferenceBookItemHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        this.mApplication = (WEApplication) itemView.getContext().getApplicationContext();
        this.imageLoader = mApplication.getAppComponent().imageLoader();
    }

    @Override
    public void setData(List<Conference> data) {
        // Expects a non-empty list: the header date and weekday come only from element 0, so an
        // empty list throws here.
        date.setText(DateUtil.getDate(data.get(0).getSdate()));
        // The weekday name follows the app language: the English name when CommonUtil reports
        // English, otherwise the Chinese name from the same DateUtil.getWeek result.
        if (CommonUtil.isEnglishLanguage(mContext)){
            week.setText(DateUtil.getWeek(data.get(0).getSdate()).getName());
        }else {
            week.setText(DateUtil.getWeek(data.get(0).getSdate()).getChineseName());
        }
        // A new layout manager and adapter are set on every bind, so a recycled holder never keeps
        // the previous day's rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ConferencesAdapter adapter = new ConferencesAdapter();
        // setmDatas stores the given list itself in place of the adapter's initial empty
        // ArrayList.
        adapter.setmDatas(data);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Inner adapter with one row per Conference in mDatas. It is an inner class so it can use the
     * holder's mContext for inflation.
     */
    class ConferencesAdapter extends RecyclerView.Adapter<ConferencesAdapter.MyViewHolder> {
        /**
         * Starts as an empty list, so getItemCount returns 0 until setmDatas is called.
         */
        private List<Conference> mDatas=new ArrayList<>();

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(
                    R.layout.conference_book_detail_item, parent, false));
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            Conference conference = mDatas.get(position);

            holder.name.setText(conference.getSubject());
            // Shows start and end as a range, each full timestamp cut down to hours and minutes.
            // For example, an stime ending 09:30:00 and an etime ending 11:00:00 give
            // "09:30-11:00".
            holder.duration.setText(DateUtil.StringToString(conference.getStime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM) + "-"
                    + DateUtil.StringToString(conference.getEtime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM));

            // Both branches set the visibility and both colours because rows are reused. Conflict
            // styling from another booking would otherwise stay on the row.
            if (conference.getIsConflict() == 1) {
                holder.conflict.setVisibility(View.VISIBLE);
                holder.name.setTextColor(Color.parseColor("#ff0000"));
                holder.duration.setTextColor(Color.parseColor("#ff0000"));
            } else {
                holder.conflict.setVisibility(View.GONE);
                holder.name.setTextColor(Color.parseColor("#ff888888"));
                holder.duration.setTextColor(Color.parseColor("#ff888888"));
            }
            holder.applyer.setText(conference.getApplyName());
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        public List<Conference> getmDatas() {
            return mDatas;
        }

        public void setmDatas(List<Conference> mDatas) {
            this.mDatas = mDatas;
        }

        /**
         * Looks up the four row views once with findViewById, so onBindViewHolder only sets text,
         * colours and visibility.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView duration;
            TextView conflict;
            TextView applyer;


            public MyViewHolder(View view) {
                super(view);

                name = (TextView) view.findViewById(R.id.name);
                duration = (TextView) view.findViewById(R.id.duration);
                conflict = (TextView) view.findViewById(R.id.conflict);
                applyer = (TextView) view.findViewById(R.id.applyer);


            }
        }
    }

}
