/*
 * Shows Report entries in a RecyclerView where each row can be swiped open to reveal delete and
 * update actions. The adapter owns its own list, fed through setDatas or updateData. Every row is
 * created as the same swipe holder and bound from its Report. Taps on the content, delete and
 * update views call back into a single OnRecyclerViewItemClickListener with the report and its
 * position. Touching a row starts a drag through the ItemTouchHelperExtension, which must be
 * supplied before any row is touched.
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
import com.obbetia.skyeasy.mvp.model.entity.Report;
import com.obbetia.skyeasy.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The only view type: getItemViewType returns it for every position, and onCreateViewHolder
     * does not read viewType.
     */
    public static final int ITEM_TYPE_RECYCLER_WIDTH = 1000;

    protected OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Owned by the adapter; setDatas copies entries into it rather than keeping the caller's list.
     */
    protected List<Report> mDatas = new ArrayList<>();

    /**
     * 添加数据
     *
     * @param results
     */
    public void setDatas(List<Report> results) {
        // Clears and then copies without notifying RecyclerView, so use updateData when the
        // visible rows must change. A null list throws from addAll after the old data has already
        // been cleared.
        mDatas.clear();
        mDatas.addAll(results);
    }

    public void updateData(List<Report> results) {
        setDatas(results);
        notifyDataSetChanged();
    }

    private ItemTouchHelperExtension mItemTouchHelperExtension;

    public void setItemTouchHelperExtension(ItemTouchHelperExtension itemTouchHelperExtension) {
        mItemTouchHelperExtension = itemTouchHelperExtension;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated against parent with attachToRoot false, so the row gets parent's layout params
        // while RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_list_item, parent, false);
        return new ItemSwipeWithActionWidthNoSpringViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates
        // ItemSwipeWithActionWidthNoSpringViewHolder, which is a subclass of ItemBaseViewHolder.
        ItemBaseViewHolder baseviewHolder = (ItemBaseViewHolder) holder;
        baseviewHolder.bind(mDatas.get(position));
        // Listeners are replaced on each bind and capture position as bound, so a click reports
        // the index the row had at its last bind.
        baseviewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, mDatas.get(position), position);
                }
            }
        });

        if (holder instanceof ItemSwipeWithActionWidthNoSpringViewHolder) {
            ItemSwipeWithActionWidthNoSpringViewHolder viewHolder = (ItemSwipeWithActionWidthNoSpringViewHolder) holder;
            // Unlike the content click, the delete and update handlers make no null check, so a
            // listener must be set before either action can be tapped.
            viewHolder.mActionViewDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onDeleteClick(mDatas.get(position), position);
                }
            });
            viewHolder.mActionViewRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onEditClick(mDatas.get(position), position);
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

    /**
     * 设置回调监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    class ItemBaseViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout content;
        TextView user, date, doneWork, undoneWork, status;
        View mActionContainer;

        public ItemBaseViewHolder(View itemView) {
            super(itemView);
            content = (RelativeLayout) itemView.findViewById(R.id.content);
            user = (TextView) itemView.findViewById(R.id.user);
            date = (TextView) itemView.findViewById(R.id.date);
            doneWork = (TextView) itemView.findViewById(R.id.doneWork);
            undoneWork = (TextView) itemView.findViewById(R.id.undoneWork);
            status = (TextView) itemView.findViewById(R.id.status);
            mActionContainer = itemView.findViewById(R.id.view_list_repo_action_container);
        }

        public void bind(Report data) {
            // Joins three Report fields with slashes: values A, B and C show as "A/B/C", and a
            // null part prints as "null".
            user.setText(data.getSalesman() +"/" + data.getPosition()+"/" + data.getGroupName());
            date.setText(DateUtil.getDate(data.getRdate()));
            doneWork.setText("今日完成工作：" + data.getDone());
            undoneWork.setText("未完成工作：" + data.getUndone());
            // Status 1 shows "已审核" on the where_item_status_sed background, and 0 shows "未审核" on
            // where_item_status_nor. Any other value leaves whatever text and background the
            // recycled view last had.
            if (data.getAstatus() == 1) {
                status.setText("已审核");
                status.setBackgroundResource(R.drawable.where_item_status_sed);
            } else if (data.getAstatus() == 0) {
                status.setBackgroundResource(R.drawable.where_item_status_nor);
                status.setText("未审核");
            }

            // Set on every bind, replacing the previous listener. Returning true consumes all
            // touch events on the row, and ACTION_DOWN starts a drag of this holder.
            // mItemTouchHelperExtension must therefore be set before the first touch, or this
            // throws a NullPointerException.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        mItemTouchHelperExtension.startDrag(ItemBaseViewHolder.this);
                    }
                    return true;
                }
            });
        }
    }

    class ItemViewHolderWithRecyclerWidth extends ItemBaseViewHolder {
        View mActionViewDelete;

        public ItemViewHolderWithRecyclerWidth(View itemView) {
            super(itemView);
            mActionViewDelete = itemView.findViewById(R.id.view_list_repo_action_delete);
        }
    }

    class ItemSwipeWithActionWidthViewHolder extends ItemBaseViewHolder implements Extension {
        View mActionViewDelete;
        View mActionViewRefresh;

        public ItemSwipeWithActionWidthViewHolder(View itemView) {
            super(itemView);
            mActionViewDelete = itemView.findViewById(R.id.view_list_repo_action_delete);
            mActionViewRefresh = itemView.findViewById(R.id.view_list_repo_action_update);
        }

        /**
         * Tells the swipe helper how far the row may open: the action container's width in pixels,
         * which is 0 until the row has been laid out.
         */
        @Override
        public float getActionWidth() {
            return mActionContainer.getWidth();
        }
    }

    class ItemSwipeWithActionWidthNoSpringViewHolder extends ItemSwipeWithActionWidthViewHolder implements Extension {
        public ItemSwipeWithActionWidthNoSpringViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Returns the same width as the parent class; this override adds no behaviour of its own.
         */
        @Override
        public float getActionWidth() {
            return mActionContainer.getWidth();
        }
    }

    /**
     * Callback for row taps. The adapter uses it as a raw type, so T is the Report from mDatas at
     * the clicked position.
     */
    public interface OnRecyclerViewItemClickListener<T> {
        void onItemClick(View view, T data, int position);

        void onDeleteClick(T data, int position);

        void onEditClick(T data, int position);
    }
}
