package com.obbetia.skyeasy.gateway;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetia.skyeasy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Wifi scan result adapter.
 */
public class WifiSelectAdapter extends RecyclerView.Adapter<WifiSelectAdapter.MyViewHolder> {

    /**
     * The adapter owns this list. updateData copies entries in, so later changes to the caller's
     * list show only after the next update.
     */
    private List<ScanResult> mDatas = new ArrayList<>();
    private Context mContext;
    /**
     * The Item view click listener.
     */
    protected ItemViewClickListener itemViewClickListener;

    /**
     * Instantiates a new Wifi select adapter.
     *
     * @param context the context
     */
    public WifiSelectAdapter(Context context) {
        mContext = context;
    }


    /**
     * Update data.
     *
     * @param datas the datas
     */
    public void updateData(List<ScanResult> datas) {
        // Passing null throws at addAll after the old rows have already been cleared, so no change
        // notice is sent.
        mDatas.clear();
        mDatas.addAll(datas);
        // This rebinds every row, which also moves the hidden divider to the new last row.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the row gets its layout params.
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_bottom_dialog_list, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv.setText(mDatas.get(position).SSID);
        //最后一项选项底线隐藏
        if (position == getItemCount() - 1) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            // This is set back explicitly because a recycled holder may still carry INVISIBLE from
            // an earlier last row.
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        // A new listener is made on every bind, and it reports the position and entry captured at
        // that bind.
        holder.item.setOnClickListener(new View.OnClickListener() {//绑定点击事件
            @Override
            public void onClick(View v) {
                if (itemViewClickListener != null) {
                    itemViewClickListener.onItemViewClick(v, position, mDatas.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The type My view holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The Tv.
         */
        TextView tv; //列表内容

        /**
         * The Bottom line.
         */
        View bottomLine;

        /**
         * The Item.
         */
        LinearLayout item; //item,即每一个列表项的布局view

        /**
         * Instantiates a new My view holder.
         *
         * @param view the view
         */
        public MyViewHolder(View view) {
            super(view);
            // The row layout must supply these ids with the cast types, or creating the holder
            // fails.
            tv = (TextView) view.findViewById(R.id.item_text);
            bottomLine = view.findViewById(R.id.bottom_line);
            item = (LinearLayout) view.findViewById(R.id.item_ll);
        }
    }

    /**
     * Sets item view click listener.
     *
     * @param itemViewClickListener the item view click listener
     */
    public void setItemViewClickListener(ItemViewClickListener itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }

}
