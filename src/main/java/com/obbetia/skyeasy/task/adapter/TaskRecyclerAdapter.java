/*
 * Shows a list of Task rows and forwards taps to one OnRecyclerViewItemClickListener. Each row has
 * a tappable content area plus delete and edit action views. setDatas or updateData copy the given
 * tasks into the adapter's own list. onBindViewHolder fills a holder from that list and attaches
 * click listeners that look the task up again by the bound position. Every row uses
 * ItemSwipeWithActionWidthNoSpringViewHolder, which reports its action container width through
 * Extension. Touching a row starts a drag on the ItemTouchHelperExtension, so
 * setItemTouchHelperExtension must be called before any row is touched.
 */
package com.obbetia.skyeasy.task.adapter;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.widget.itemtouchhelper.Extension;
import com.obbetia.skyeasy.app.widget.itemtouchhelper.ItemTouchHelperExtension;
import com.obbetia.skyeasy.mvp.model.entity.Task;
import com.obbetia.skyeasy.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns this for every position, and onCreateViewHolder ignores the view
     * type, so all rows share one holder kind.
     */
    public static final int ITEM_TYPE_RECYCLER_WIDTH = 1000;



    /**
     * Raw-typed listener whose callbacks receive the Task taken from mDatas as data; while it is
     * null, taps are ignored.
     */
    protected OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private ItemTouchHelperExtension mItemTouchHelperExtension;
    /**
     * The adapter owns this list: callers' lists are copied into it, not stored.
     */
    protected List<Task> mDatas = new ArrayList<>();

    /**
     * Replaces the contents without notifying the RecyclerView, so the caller must use updateData
     * or call a notify method afterwards for the view to redraw. A null argument throws from
     * addAll after the old rows have already been cleared.
     */
    public void setDatas(List<Task> data){
        mDatas.clear();
        mDatas.addAll(data);
    }

    public void updateData(List<Task> data){
        setDatas(data);
        notifyDataSetChanged();
    }


    public void setItemTouchHelperExtension(ItemTouchHelperExtension extension) {
        mItemTouchHelperExtension = extension;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView;
        RecyclerView.ViewHolder viewHolder;

            // One layout and one holder type serve every row, which is what lets onBindViewHolder
            // cast every holder to ItemBaseViewHolder.
            itemView = inflater.inflate(R.layout.task_list_item, parent, false);
            viewHolder = new ItemSwipeWithActionWidthNoSpringViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        ItemBaseViewHolder baseViewHolder = (ItemBaseViewHolder) holder;

        baseViewHolder.bind(mDatas.get(position));
        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after binding still receives taps. The task is looked up by the position captured when
        // the row was bound.
        baseViewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mDatas.get(position), position);
                }
            }
        });


                // This holds for every holder made by onCreateViewHolder. The delete view reports
                // onDeleteClick and the update view reports onEditClick.
                if(holder instanceof ItemSwipeWithActionWidthNoSpringViewHolder){
                    ItemSwipeWithActionWidthNoSpringViewHolder viewHolder = (ItemSwipeWithActionWidthNoSpringViewHolder) holder;
                    viewHolder.mActionViewDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onDeleteClick(mDatas.get(position), position);
                            }
                        }
                    });
                    viewHolder.mActionViewRefresh.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onEditClick(mDatas.get(position), position);
                            }
                        }
                    });
                }
    }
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


    public interface OnRecyclerViewItemClickListener<T> {

        void onItemClick(View view, T data, int pos);


        /**
         * 删除按钮事件监听
         * @param data
         * @param pos
         */
        void onDeleteClick(T data, int pos);

        void onEditClick(T data, int pos);
    }



    /**
     * Finds the row's views once in the constructor, so bind only sets text, background and the
     * touch listener.
     */
    class ItemBaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * 内容
         */
        RelativeLayout content;
        TextView date;
        TextView theme_con;
        TextView status;
        /**
         * 拖拽 container
         */
        View mActionContainer;

        public ItemBaseViewHolder(View itemView) {
            super(itemView);
            content = (RelativeLayout) itemView.findViewById(R.id.content);
            date= (TextView) itemView.findViewById(R.id.date);
            theme_con = (TextView) itemView.findViewById(R.id.theme_con);
            status= (TextView) itemView.findViewById(R.id.status);
            mActionContainer = itemView.findViewById(R.id.view_list_repo_action_container);
        }

        public void bind(Task data) {
            // Shows the start and end dates joined by 至, each passed through DateUtil.getDate.
            date.setText(DateUtil.getDate(data.getSdate()) + "至" + DateUtil.getDate(data.getEdate()));
            theme_con.setText(data.getDescription());

            // Status 0 is shown as not started with the normal background. Statuses 1, 2 and 3 are
            // shown as in progress, completed and cancelled, all with the selected background. Any
            // other value changes neither text nor background.
            if(data.getStatus()==1){
                status.setText("进行中");
                status.setBackgroundResource(R.drawable.where_item_status_sed);
            } else  if(data.getStatus()==0){
                status.setBackgroundResource(R.drawable.where_item_status_nor);
                status.setText("未开始");
            }else if(data.getStatus()==2){
                status.setBackgroundResource(R.drawable.where_item_status_sed);
                status.setText("已完成");
            }else if(data.getStatus()==3){
                status.setBackgroundResource(R.drawable.where_item_status_sed);
                status.setText("已取消");
            }



            // ACTION_DOWN anywhere on the row starts a drag of this holder through the helper.
            // Returning true consumes every touch event on itemView. mItemTouchHelperExtension
            // must already be set, or the first touch throws NullPointerException.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEventCompat.getActionMasked(event) ==
                            MotionEvent.ACTION_DOWN) {
                        mItemTouchHelperExtension.startDrag(ItemBaseViewHolder.this);
                    }
                    return true;
                }
            });
        }

    }


    /**
     * Adds the delete and update action views and reports the action container's current width
     * through Extension. Before the row is laid out, that width is 0.
     */
    class ItemSwipeWithActionWidthViewHolder extends ItemBaseViewHolder
            implements Extension {
        View mActionViewDelete;
        View mActionViewRefresh;


        public ItemSwipeWithActionWidthViewHolder(View itemView) {
            super(itemView);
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



    class ItemSwipeWithActionWidthNoSpringViewHolder
            extends ItemSwipeWithActionWidthViewHolder
            implements Extension {

        public ItemSwipeWithActionWidthNoSpringViewHolder(View itemView) {
            super(itemView);
        }


        @Override
        public float getActionWidth() {
            return mActionContainer.getWidth();
        }
    }


}
