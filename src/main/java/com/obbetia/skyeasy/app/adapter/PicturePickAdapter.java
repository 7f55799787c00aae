/*
 * A RecyclerView adapter for a list of text options, each shown in an adapter_bottom_dialog_list
 * row. updateData replaces the adapter's own copy of the strings and refreshes the view.
 * onBindViewHolder sets the row text, hides the divider under the last row, and sends row clicks
 * to an optional ItemViewClickListener along with the position and string.
 */
package com.obbetia.skyeasy.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.base.ItemViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class PicturePickAdapter extends RecyclerView.Adapter<PicturePickAdapter.MyViewHolder> {
    private List<String> mDatas;
    private Context mContext;
    protected ItemViewClickListener itemViewClickListener;

    public PicturePickAdapter(Context context) {
        // The adapter keeps its own list, so later changes to a list passed to updateData do not
        // change what is shown.
        mDatas = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * Clears the list, then copies in every element, so passing the same three strings twice still
     * shows three rows. datas must be non-null because it is iterated directly.
     */
    public void updateData(List<String> datas) {
        mDatas.clear();
        for (String data :
                datas) {
            mDatas.add(data);
        }
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        View bottomLine;
        LinearLayout item;

        public MyViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.item_text);
            bottomLine = view.findViewById(R.id.bottom_line);
            item = (LinearLayout) view.findViewById(R.id.item_ll);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                mContext).inflate(R.layout.adapter_bottom_dialog_list, parent,
                false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv.setText(mDatas.get(position));
        // Visibility is set in both branches because holders are reused. Without the else branch,
        // a recycled holder that was once the last row would keep its line hidden.
        if (position == getItemCount() - 1) {
            // 如果是最后一个Item，将底部的线隐藏
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        holder.item.setOnClickListener(new View.OnClickListener() {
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

    public void setItemViewClickListener(ItemViewClickListener listener) {
        this.itemViewClickListener = listener;
    }
}
