/*
 * Shows a list of Where entries as swipeable cards, each with start, end and creation times,
 * content text and a status badge, plus delete and update actions revealed by swiping. The adapter
 * owns its list: updateData copies new entries in and redraws every row. onCreateViewHolder always
 * builds the same swipe holder from list_item_main, and onBindViewHolder fills it through
 * ItemBaseViewHolder.bind. Card, delete and update clicks are passed to one
 * OnRecyclerViewItemClickListener along with the Where and the bound position. The swipe distance
 * comes from the Extension interface, which returns the current width of the row's action
 * container.
 */
package com.obbetia.skyeasy.app.adapter;

import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.widget.AutoCardView;
import com.obbetia.skyeasy.app.widget.itemtouchhelper.Extension;
import com.obbetia.skyeasy.app.widget.itemtouchhelper.ItemTouchHelperExtension;
import com.obbetia.skyeasy.mvp.model.entity.Where;
import com.obbetia.skyeasy.utils.DateStyle;
import com.obbetia.skyeasy.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter.
 */
public class WhereRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned for every position, so all rows share one view type; onCreateViewHolder does not
     * look at viewType either.
     */
    public static final int ITEM_TYPE_RECYCLER_WIDTH = 1000;


    protected OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private ItemTouchHelperExtension mItemTouchHelperExtension;
    /**
     * Backing list owned by the adapter; setDatas copies the caller's elements into it, so
     * swapping or clearing the caller's list object later does not change the rows.
     */
    protected List<Where> mDatas;

    public WhereRecyclerAdapter() {
        mDatas = new ArrayList<>();
    }


    /**
     * Replaces the contents without notifying RecyclerView, so the caller must notify afterwards
     * or use updateData instead. An empty list leaves zero rows.
     */
    public void setDatas(List<Where> ads) {
        mDatas.clear();
        mDatas.addAll(ads);
    }

    /**
     * setDatas followed by a full refresh, which rebinds every visible row rather than animating
     * single changes.
     */
    public void updateData(List<Where> ads) {
        setDatas(ads);
        this.notifyDataSetChanged();
    }

    public void setItemTouchHelperExtension(ItemTouchHelperExtension itemTouchHelperExtension) {
        this.mItemTouchHelperExtension = itemTouchHelperExtension;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_main, parent, false);

        return new ItemSwipeWithActionWidthNoSpringViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates
        // ItemSwipeWithActionWidthNoSpringViewHolder, which extends ItemBaseViewHolder.
        final ItemBaseViewHolder baseViewHolder = (ItemBaseViewHolder) holder;
        baseViewHolder.bind(mDatas.get(position));

        // A tap on the card reports the Where at this position; nothing happens while no listener
        // is set.
        baseViewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mDatas.get(position), position);

                }
            }
        });
        // Every holder from onCreateViewHolder passes this check, so each row gets the delete and
        // update actions wired.
        if (holder instanceof ItemSwipeWithActionWidthNoSpringViewHolder) {
            final ItemSwipeWithActionWidthNoSpringViewHolder viewHolder = (ItemSwipeWithActionWidthNoSpringViewHolder) holder;

            viewHolder.mActionViewDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only reports the request; the row stays in mDatas until the listener changes
                    // the data, for example through updateData.
                    mOnItemClickListener.onDeleteClick(mDatas.get(position),position);
                }
            });

            viewHolder.mActionViewRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view found by the view_list_repo_action_update id is reported as an edit
                    // request.
                    mOnItemClickListener.onEditClick(mDatas.get(position),position);
                }
            });
        }


    }


    /**
     * Removes one entry and notifies only that position, so RecyclerView animates that row instead
     * of redrawing the list.
     */
    private void doDelete(int adapterPosition) {
        mDatas.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
    }

    @Override
    public int getItemViewType(int position) {

        return ITEM_TYPE_RECYCLER_WIDTH;
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * The adapter stores the listener as a raw type, so T is whatever the caller declares; the
     * values it passes in are always Where objects from mDatas.
     */
    public interface OnRecyclerViewItemClickListener<T> {
        void onItemClick(View view, T data, int position);

        void onDeleteClick(T data, int position);

        void onEditClick(T data, int position);
    }


    /**
     * Repeats the parent's getActionWidth; the swipe helper reads this width to know how far a row
     * may open.
     */
    class ItemSwipeWithActionWidthNoSpringViewHolder extends ItemSwipeWithActionWidthViewHolder implements Extension {

        public ItemSwipeWithActionWidthNoSpringViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public float getActionWidth() {
            return mActionContainer.getWidth();
        }
    }


    class ItemSwipeWithActionWidthViewHolder extends ItemBaseViewHolder implements Extension {
        View mActionViewDelete;
        View mActionViewRefresh;

        public ItemSwipeWithActionWidthViewHolder(View itemView) {
            super(itemView);
            // Both action views must exist in list_item_main, otherwise these fields are null and
            // the click wiring in onBindViewHolder fails.
            mActionViewDelete = itemView.findViewById(R.id.view_list_repo_action_delete);
            mActionViewRefresh = itemView.findViewById(R.id.view_list_repo_action_update);

        }

        @Override
        public float getActionWidth() {
            return mActionContainer.getWidth();
        }
    }

    class ItemViewHolderWithRecyclerWidth extends ItemBaseViewHolder {
        View mActionViewDelete;


        public ItemViewHolderWithRecyclerWidth(View itemView) {
            super(itemView);
            mActionViewDelete = itemView.findViewById(R.id.view_list_repo_action_delete);

        }
    }

    /**
     * Looks up all row views once per holder, so binding a recycled row only sets text and styles.
     */
    class ItemBaseViewHolder extends RecyclerView.ViewHolder {
        AutoCardView content;

        TextView sdate;
        TextView edate;
        TextView cdate;
        TextView theme_con;
        TextView status;
        TextView title;
        /**
         * Its measured width is the swipe distance; before the first layout pass getWidth returns
         * 0.
         */
        View mActionContainer;


        public ItemBaseViewHolder(View itemView) {
            super(itemView);
            content = (AutoCardView) itemView.findViewById(R.id.content);
            sdate = (TextView) itemView.findViewById(R.id.sdate);
            edate = (TextView) itemView.findViewById(R.id.edate);
            cdate = (TextView) itemView.findViewById(R.id.cdate);
            theme_con = (TextView) itemView.findViewById(R.id.theme_con);
            status = (TextView) itemView.findViewById(R.id.status);
            title = (TextView) itemView.findViewById(R.id.title);
            mActionContainer = itemView.findViewById(R.id.view_list_repo_action_container);
        }

        public void bind(Where data) {
            // Label, then date part, a space and time part, both taken from the same start-time
            // string by DateUtil.StringToString.
            sdate.setText(itemView.getResources().getString(R.string.where_start_time)+DateUtil.StringToString(data.getStartTime(), DateStyle.YYYY_MM_DD)+" "+DateUtil.StringToString(data.getStartTime(), DateStyle.HH_MM));
            edate.setText(itemView.getResources().getString(R.string.end_time)+DateUtil.StringToString(data.getEsTime(), DateStyle.YYYY_MM_DD)+" "+DateUtil.StringToString(data.getEsTime(), DateStyle.HH_MM));
            // Creation time uses the same date-space-time layout but without a label.
            cdate.setText(DateUtil.StringToString(data.getCreateTime(), DateStyle.YYYY_MM_DD)+" "+DateUtil.StringToString(data.getCreateTime(), DateStyle.HH_MM));
            theme_con.setText(data.getContent());
            // Status 1 shows out_of_day, 0 shows doing and 2 shows no_start, each with its own
            // background and text colour. Any other value leaves whatever badge the recycled view
            // last showed.
            if(data.getStatus()==1){
                status.setText(R.string.out_of_day);
                status.setBackgroundResource(R.drawable.where_item_status_sed);
                status.setTextColor(Color.parseColor("#ffffff"));
            }else if(data.getStatus()==0){
                status.setBackgroundResource(R.drawable.where_item_status_nor);
                status.setText(R.string.doing);
                status.setTextColor(Color.parseColor("#ffffff"));

            }else if(data.getStatus()==2){
                status.setBackgroundResource(R.drawable.blue_btn_bg_nor);
                status.setText(R.string.no_start);
                status.setTextColor(Color.parseColor("#1a7af0"));

            }


            // Returning true marks every touch on the row as handled by this listener; the
            // ACTION_DOWN branch does nothing.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    final int action = MotionEventCompat.getActionMasked(ev);
                    if (action == MotionEvent.ACTION_DOWN) {
                    }
                    return true;
                }
            });
        }
    }


}
