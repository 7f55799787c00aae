/*
 * Lists conferences in a RecyclerView whose rows can show delete and edit actions, each row giving
 * date, weekday, time range, subject and a status badge. updateData replaces the list and redraws;
 * onBindViewHolder binds each row and sends content, delete and edit taps to one
 * OnRecyclerViewItemClickListener. The badge comes from the audit status and, for approved
 * meetings, from comparing start and end with the current time.
 */
package com.obbetia.skyeasy.app.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.widget.AutoCardView;
import com.obbetia.skyeasy.app.widget.itemtouchhelper.Extension;
import com.obbetia.skyeasy.app.widget.itemtouchhelper.ItemTouchHelperExtension;
import com.obbetia.skyeasy.mvp.model.entity.Conference;
import com.obbetia.skyeasy.utils.CommonUtil;
import com.obbetia.skyeasy.utils.DateStyle;
import com.obbetia.skyeasy.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConferencesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The only view type this adapter reports, so every row is built the same way.
     */
    public static final int ITEM_TYPE_RECYCLER_WIDTH = 1000;
    private ItemTouchHelperExtension mItemTouchHelperExtension;
    protected OnRecyclerViewItemClickListener mOnItemClickListener = null;
    protected List<Conference> mDatas = new ArrayList<>();


    /**
     * Replaces the list but does not notify the RecyclerView; updateData adds the
     * notifyDataSetChanged call.
     */
    public void setDatas(List<Conference> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
    }

    public void updateData(List<Conference> datas) {
        setDatas(datas);
        notifyDataSetChanged();
    }

    public void setItemTouchHelperExtension(ItemTouchHelperExtension itemTouchHelperExtension) {
        mItemTouchHelperExtension = itemTouchHelperExtension;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        // Every row uses the layout with a single delete action and the holder that exposes the
        // action views.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_with_single_delete, parent, false);
        viewHolder = new ItemViewHolderWithRecyclerWidth(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This cast holds because onCreateViewHolder only creates ItemViewHolderWithRecyclerWidth,
        // a subclass of ItemBaseViewHolder.
        ItemBaseViewHolder baseViewHolder = (ItemBaseViewHolder) holder;
        baseViewHolder.bind(mDatas.get(position));
        // Only the content tap checks for a missing listener; the delete and edit taps below need
        // setOnItemClickListener to have been called first.
        baseViewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, mDatas.get(position), position);
                }
            }
        });
        // True for every holder this adapter creates, so the action listeners are always set.
        if (holder instanceof ItemViewHolderWithRecyclerWidth) {
            ItemViewHolderWithRecyclerWidth viewHolder = (ItemViewHolderWithRecyclerWidth) holder;
            viewHolder.mActionViewDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onDeleteClick( mDatas.get(position),position);
                }
            });
            // The view named undo reports through onEditClick, not a delete reversal.
            viewHolder.mActionViewUndo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onEditClick(mDatas.get(position),position);
                }
            });
        }
    }


    private void doDelete(int adapterPosition) {
        mDatas.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
    }

    /**
     * Returns the same type for every position, matching the single layout in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_RECYCLER_WIDTH;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    public interface OnRecyclerViewItemClickListener<T> {
        void onItemClick(View view, T t, int position);

        void onDeleteClick(T t,int position);

        void onEditClick(T t,int position);
    }

    class ItemBaseViewHolder extends RecyclerView.ViewHolder {
        AutoCardView content;
        TextView cn_date;
        TextView cn_subject;
        TextView promoter;

        public ItemBaseViewHolder(View itemView) {
            super(itemView);
            content = (AutoCardView) itemView.findViewById(R.id.content);
            cn_date = (TextView) itemView.findViewById(R.id.cn_date);
            cn_subject = (TextView) itemView.findViewById(R.id.cn_subject);
            promoter = (TextView) itemView.findViewById(R.id.promoter);
        }


        /**
         * The weekday name is English or Chinese depending on the app's language check.
         */
        public void bind(Conference data) {
            String week=null;
            if(CommonUtil.isEnglishLanguage(WEApplication.getContext())){
                week=DateUtil.getWeek(data.getSdate()).getName();
            }else{
                week=DateUtil.getWeek(data.getSdate()).getChineseName();
            }
            // Shows the start date, the weekday, then start and end clock times as HH:mm joined by
            // "-", for example "09:00-10:30" after the date and weekday.
            cn_date.setText(DateUtil.StringToString(data.getSdate(), DateStyle.YYYY_MM_DD) + " " + week + " " + DateUtil.StringToString(data.getStime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM) + "-" + DateUtil.StringToString(data.getEtime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM));
            cn_subject.setText(data.getSubject());

            // For approved meetings, the start and end instants join sdate's day with the clock
            // part of stime or etime before being compared with now.
            if (data.getAuditStatus() == 1) {
                // Start still ahead of now: not started, blue text on the blue background.
                if ((DateUtil.StringToDate(DateUtil.StringToString(data.getSdate(), DateStyle.YYYY_MM_DD) + " " + DateUtil.StringToString(data.getStime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM_SS))).after(new Date())) {
                    promoter.setText(R.string.no_start);
                    promoter.setTextColor(Color.parseColor("#1a7af0"));
                    promoter.setBackgroundResource(R.drawable.blue_btn_bg_nor);
                } else if ((DateUtil.StringToDate(DateUtil.StringToString(data.getSdate(), DateStyle.YYYY_MM_DD) + " " + DateUtil.StringToString(data.getEtime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM_SS))).before(new Date())) {
                    promoter.setText(R.string.out_of_day);
                    promoter.setTextColor(Color.parseColor("#ffffff"));
                    promoter.setBackgroundResource(R.drawable.where_item_status_sed);
                } else if ((DateUtil.StringToDate(DateUtil.StringToString(data.getSdate(), DateStyle.YYYY_MM_DD) + " " + DateUtil.StringToString(data.getStime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM_SS))).before(new Date()) && (DateUtil.StringToDate(DateUtil.StringToString(data.getSdate(), DateStyle.YYYY_MM_DD) + " " + DateUtil.StringToString(data.getEtime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM_SS))).after(new Date())) {
                    promoter.setText(R.string.doing);
                    promoter.setTextColor(Color.parseColor("#ffffff"));
                    promoter.setBackgroundResource(R.drawable.where_item_status_nor);
                }
            } else if (data.getAuditStatus() == 2) {
                promoter.setText(R.string.unpass);
                promoter.setTextColor(Color.parseColor("#ffffff"));
                promoter.setBackgroundResource(R.drawable.red_btn_bg_pre);
            } else if (data.getAuditStatus() == 0) {
                promoter.setText(R.string.not_audit);
                promoter.setTextColor(Color.parseColor("#1a7af0"));
                promoter.setBackgroundResource(R.drawable.blue_btn_bg_nor);

            }

        }
    }


    class ItemViewHolderWithRecyclerWidth extends ItemBaseViewHolder implements Extension {
        View mActionViewDelete;
        View mActionViewUndo;

        public ItemViewHolderWithRecyclerWidth(View itemView) {
            super(itemView);
            mActionViewDelete = itemView.findViewById(R.id.view_list_repo_action_delete);
            mActionViewUndo = itemView.findViewById(R.id.view_list_repo_action_undo);
        }

        /**
         * Reports the row's full width as the action width through Extension, so the action area
         * can span the whole item.
         */
        @Override
        public float getActionWidth() {
            return itemView.getWidth();
        }

    }
}
