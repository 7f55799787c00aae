/*
 * Generic RecyclerView adapter. onCreateViewHolder inflates the stored layout, and
 * onBindViewHolder hands each row and its item to convert. Each row's clicks are routed to
 * whichever listener is set when the event fires, so listeners may be set or replaced after
 * binding.
 */
package com.obbetia.skyeasy.gateway;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One row layout for every item; subclasses fill a row in convert. The adapter keeps its own
 * copy of the data (null at construction means empty).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    private int layoutId;
    protected List<T> datas = new ArrayList<>();
    private ItemViewClickListener<T> itemViewClickListener;
    private ItemViewLongClickListener<T> itemViewLongClickListener;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    /**
     * datas must not be null, because addAll throws on it. The items are copied into the adapter's
     * own list, so later edits to the caller's list do not show until the next call.
     */
    public void updateDatas(List<T> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setItemViewClickListener(ItemViewClickListener<T> itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }

    public void setItemViewLongClickListener(ItemViewLongClickListener<T> itemViewLongClickListener) {
        this.itemViewLongClickListener = itemViewLongClickListener;
    }

    protected abstract void convert(View itemView, T data);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        // attachToRoot false leaves adding the row to RecyclerView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // position is assumed valid for datas; getItemCount reports datas.size(), which keeps it
        // in range.
        final T data = datas.get(position);
        convert(holder.itemView, data);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemViewClickListener != null) {
                    // The position is read at click time, so it reflects moves since binding. data
                    // is the item that was bound here.
                    itemViewClickListener.onItemViewClick(v, holder.getAdapterPosition(), data);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemViewLongClickListener != null) {
                    itemViewLongClickListener.onItemViewLongClick(v, holder.getAdapterPosition(), data);
                }
                // Returning true consumes the long press so no click follows. With no listener,
                // false lets the event pass on.
                return itemViewLongClickListener != null;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
