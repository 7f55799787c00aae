/*
 * Shows MyApplicationListItem rows in a RecyclerView, each as a card with the meal time, the
 * visitors and a status label whose text and colour follow the status code. The adapter keeps its
 * own copy of the rows, filled by updateData, and each row uses one layout and one swipe holder
 * type. Taps on a card and on its delete and update actions go to the one registered listener
 * along with the item and its position. Holders report the width of their action area through the
 * Extension interface.
 */
package com.obbetia.skyeasy.app.main.affair.myapplication;

import android.content.res.ColorStateList;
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
import com.obbetia.skyeasy.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MyApplicationRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The only view type returned, so all rows share one kind of holder.
     */
    public static final int ITEM_TYPE_RECYCLER_WIDTH = 1000;
    protected OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * A separate copy: setDatas clears it and adds each element of the given list, so later
     * changes to the caller's list are not seen until the next setDatas.
     */
    protected List<MyApplicationListItem> mDatas = new ArrayList<>();
    private ItemTouchHelperExtension mItemTouchHelperExtension;

    public void setDatas(List<MyApplicationListItem> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
    }

    /**
     * notifyDataSetChanged rebinds every visible row, since a full copy gives no finer change
     * information.
     */
    public void updateData(List<MyApplicationListItem> datas) {
        setDatas(datas);
        notifyDataSetChanged();
    }

    public void setItemTouchHelperExtension(ItemTouchHelperExtension itemTouchHelperExtension) {
        this.mItemTouchHelperExtension = itemTouchHelperExtension;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            // viewType is ignored. Every row inflates my_application_item into a swipe holder,
            // which the cast in onBindViewHolder relies on.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_application_item, parent, false);
            return new ItemSwipeWithActionWidthNoSpringViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemBaseViewHolder baseViewHolder = (ItemBaseViewHolder) holder;
        baseViewHolder.bind(mDatas.get(position));

        // Listeners are set again on each bind and read the item at the position this bind was
        // given.
        baseViewHolder.content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A tap on the card does nothing while no listener is registered.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, mDatas.get(position), position);
                }
            }
        });

        // Only swipe holders have the action views, and onCreateViewHolder creates one for every
        // row.
        if (holder instanceof ItemSwipeWithActionWidthNoSpringViewHolder) {
            final ItemSwipeWithActionWidthNoSpringViewHolder viewHolder =
                    (ItemSwipeWithActionWidthNoSpringViewHolder) holder;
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

    /**
     * Removes one row and reports only that position, so the other rows keep their views.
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

    class ItemBaseViewHolder extends RecyclerView.ViewHolder {
        AutoCardView content;
        View mActionContainer;
        TextView title;
        TextView edate;
        TextView theme_con;
        TextView status;
        ColorStateList statusDefaultColors;
        TextView sdate;
        TextView cdate;

        public ItemBaseViewHolder(View itemView) {
            super(itemView);
            content = (AutoCardView) itemView.findViewById(R.id.content);
            edate = (TextView) itemView.findViewById(R.id.edate);
            theme_con = (TextView) itemView.findViewById(R.id.theme_con);
            status = (TextView) itemView.findViewById(R.id.status);
            // Saved from the freshly inflated layout so bind can restore it; a recycled holder
            // would otherwise keep the colour of its previous status.
            statusDefaultColors = status.getTextColors();
        }

        /**
         * Status "0", "1", "2", "-1" and "-2" each set their own text and colour. Any other value
         * shows the application3 text in the layout's original status colour.
         */
        public void bind(MyApplicationListItem data) {
            // Each line is a localized prefix followed by the item's value, e.g. the application1
            // text then the meal time.
            edate.setText(UiUtils.getResources().getText(R.string.application1)+data.getMealtime());
            theme_con.setText(UiUtils.getResources().getText(R.string.application2)+data.getVisitors());
            status.setText(""+UiUtils.getResources().getText(R.string.application3));
            status.setTextColor(statusDefaultColors);
            if (data.getStatus().equals("0")) {
                status.setText("" + UiUtils.getResources().getText(R.string.application4));
                status.setTextColor(Color.parseColor("#888888"));
            } else if (data.getStatus().equals("1")) {
                status.setText("" + UiUtils.getResources().getText(R.string.application5));
                status.setTextColor(Color.parseColor("#1a7af0"));
            } else if (data.getStatus().equals("2")) {
                status.setText("" + UiUtils.getResources().getText(R.string.application6));
                status.setTextColor(Color.parseColor("#1a7af0"));
            } else if (data.getStatus().equals("-1")) {
                status.setText("" + UiUtils.getResources().getText(R.string.application7));
                status.setTextColor(Color.parseColor("#ff0000"));
            } else if (data.getStatus().equals("-2")) {
                status.setText("" + UiUtils.getResources().getText(R.string.application8));
                status.setTextColor(Color.parseColor("#ff0000"));
            }
            // Returning true makes the item view consume every touch it receives; the ACTION_DOWN
            // check has no effect.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Holder with only a delete action and no Extension width.
     */
    class ItemViewHolderWithRecyclerWidth extends ItemBaseViewHolder {
        View mActionViewDelete;

        public ItemViewHolderWithRecyclerWidth(View itemView) {
            super(itemView);
            mActionViewDelete = itemView.findViewById(R.id.view_list_repo_action_delete);
        }
    }

    class ItemSwipeWithActionWidthViewHolder extends ItemBaseViewHolder implements
            Extension {
        View mActionViewDelete;
        View mActionViewRefresh;

        public ItemSwipeWithActionWidthViewHolder(View itemView) {
            super(itemView);
            mActionViewDelete = itemView.findViewById(R.id.view_list_repo_action_delete);
            mActionViewRefresh = itemView.findViewById(R.id.view_list_repo_action_update);
            // The delete view's parent is taken as the action container whose width is reported.
            mActionContainer = (View) mActionViewDelete.getParent();
        }

        @Override
        public float getActionWidth() {
            // View.getWidth is 0 until the row has been laid out, so an unmeasured row reports 0.
            return mActionContainer.getWidth();
        }
    }

    /**
     * Same views and width as its parent class; this is the holder onCreateViewHolder creates for
     * every row.
     */
    class ItemSwipeWithActionWidthNoSpringViewHolder extends ItemSwipeWithActionWidthViewHolder implements
            Extension {

        public ItemSwipeWithActionWidthNoSpringViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public float getActionWidth() {
            return mActionContainer.getWidth();
        }

    }

    /**
     * Callback for row taps and the two swipe actions. Positions are the ones given to the bind
     * that set the listener.
     */
    public interface OnRecyclerViewItemClickListener<T> {
        void onItemClick(View view, T data, int pos);

        void onDeleteClick(T data, int adapterPosition);

        void onEditClick(T data, int adapterPosition);
    }

    /**
     * Only one listener is kept, and a new call replaces the previous one.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
