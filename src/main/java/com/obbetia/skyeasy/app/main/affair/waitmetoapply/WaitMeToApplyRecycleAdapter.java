/*
 * RecyclerView adapter for the pending-application rows, fed by the presenter through updateData.
 * It keeps its own copy of the items and inflates every row from wait_me_apply_item as a swipeable
 * holder. Rows show the group name, apply time and creator. Taps on the card and on the delete and
 * update actions go to the registered OnRecyclerViewItemClickListener with the item and the
 * position it was bound at. A tap on the status view posts an "approval" event through EventBus.
 */
package com.obbetia.skyeasy.app.main.affair.waitmetoapply;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbetia.skyeasy.BaseMsgEvent;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.main.affair.myapplication.MyApplicationListItem;
import com.obbetia.skyeasy.app.widget.AutoCardView;
import com.obbetia.skyeasy.app.widget.itemtouchhelper.Extension;
import com.obbetia.skyeasy.app.widget.itemtouchhelper.ItemTouchHelperExtension;
import com.obbetia.skyeasy.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WaitMeToApplyRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned for every position, so all rows share one view type.
     */
    public static final int ITEM_TYPE_RECYCLER_WIDTH = 1000;
    /**
     * Raw type; the presenter registers one typed on MyApplicationListItem.
     */
    protected OnRecyclerViewItemClickListener mOnItemClickListener = null;
    protected List<MyApplicationListItem> mDatas = new ArrayList<>();
    private ItemTouchHelperExtension mItemTouchHelperExtension;

    /**
     * Copies the given items, so later changes to the caller's list are not seen until the next
     * call; the view is not notified here.
     */
    public void setDatas(List<MyApplicationListItem> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
    }

    /**
     * Full replace followed by a redraw of every row.
     */
    public void updateData(List<MyApplicationListItem> datas) {
        setDatas(datas);
        notifyDataSetChanged();
    }

    public void setItemTouchHelperExtension(ItemTouchHelperExtension itemTouchHelperExtension) {
        mItemTouchHelperExtension = itemTouchHelperExtension;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same layout and holder class.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wait_me_apply_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new ItemSwipeWithActionWidthNoSpringViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates ItemBaseViewHolder subclasses.
        ItemBaseViewHolder baseViewHolder = (ItemBaseViewHolder) holder;
        baseViewHolder.bind(mDatas.get(position));
        // Listeners are set again on every bind and capture the position passed in here, so a tap
        // reports the item at that bound position.
        baseViewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mDatas.get(position), position);
                }
            }
        });
        // True for every holder made by onCreateViewHolder, so every row wires its delete and
        // update actions.
        if (holder instanceof ItemSwipeWithActionWidthNoSpringViewHolder) {
            ItemSwipeWithActionWidthNoSpringViewHolder viewHolder = (ItemSwipeWithActionWidthNoSpringViewHolder) holder;
            viewHolder.mActionViewDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onDeleteClick(mDatas.get(position), position);
                }
            });
            viewHolder.mActionViewRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Looks up the card, the three text fields and the status view; mActionContainer is set only
     * by the swipe subclasses.
     */
    class ItemBaseViewHolder extends RecyclerView.ViewHolder{

        TextView sdate,edate,cdate,theme_con,theme_people,status;
        AutoCardView content;
        View mActionContainer;

        public ItemBaseViewHolder(View itemView) {
            super(itemView);
            content = (AutoCardView) itemView.findViewById(R.id.content);
            edate = (TextView) itemView.findViewById(R.id.edate);
            theme_con = (TextView) itemView.findViewById(R.id.theme_con);
            status = (TextView) itemView.findViewById(R.id.status);
            theme_people = (TextView) itemView.findViewById(R.id.theme_people);
        }

        /**
         * Each text is a string resource prefix followed by an item field, for example wait6
         * followed by the group name.
         */
        public void bind(final MyApplicationListItem data) {
            edate.setText(UiUtils.getResources().getText(R.string.wait6) + data.getGroupname());
            theme_con.setText(UiUtils.getResources().getText(R.string.wait7) + data.getApplytime());
            Log.e(EventBus.TAG,"申请人:"+data.getCreator());
            theme_people.setText(UiUtils.getResources().getText(R.string.wait8)+ data.getCreator());

            // tapping the status posts an "approval" event carrying the item
            status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        Log.e(EventBus.TAG,UiUtils.getResources().getText(R.string.wait9)+"");
                        BaseMsgEvent event = new BaseMsgEvent("approval");
                        event.setData(data);
                        EventBus.getDefault().post(event);
                }
            });

            // Returns true for every action, so touches that reach the row root itself are
            // consumed there; the ACTION_DOWN case does nothing.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent m) {
                    switch (MotionEventCompat.getActionMasked(m)) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                    }
                    return true;
                }
            });
        }
    }

    /**
     * The action container is the parent of the delete view, so the layout must give it that
     * parent.
     */
    class ItemSwipeWithActionWidthViewHolder extends ItemBaseViewHolder implements Extension{
        View mActionViewDelete,mActionViewRefresh;

        public ItemSwipeWithActionWidthViewHolder(View itemView) {
            super(itemView);
            mActionViewDelete = itemView.findViewById(R.id.view_list_repo_action_delete);
            mActionViewRefresh = itemView.findViewById(R.id.view_list_repo_action_update);
            mActionContainer = (View) mActionViewDelete.getParent();
        }

        /**
         * Read at call time, and View.getWidth() is 0 until the row has been laid out.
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

        @Override
        public float getActionWidth() {
            return mActionContainer.getWidth();
        }
    }


    class ItemViewHolderWithRecyclerWidth extends ItemBaseViewHolder{
        View mActionViewDelete;

        public ItemViewHolderWithRecyclerWidth(View itemView) {
            super(itemView);
            mActionViewDelete = itemView.findViewById(R.id.view_list_repo_action_delete);
        }
    }

    /**
     * Generic over the row item; the adapter stores it raw and passes MyApplicationListItem
     * values.
     */
    public interface OnRecyclerViewItemClickListener<T> {
        void onItemClick(View view, T data, int position);

        //删除
        void onDeleteClick(T data, int position);

        //编辑
        void onEditClick(T data, int adapterPosition);
    }

}
