package com.obbetia.skyeasy.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obbetia.skyeasy.utils.KnifeUtil;

/**
 * A row of a DefaultAdapter: binds its views, shows one item in setData, and reports taps on the
 * row to the adapter.
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected OnViewClickListener mOnViewClickListener = null;

    public BaseHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        KnifeUtil.bindTarget(this, itemView);
    }

    public abstract void setData(T data);

    @Override
    public void onClick(View view) {
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onViewClick(view, this.getPosition());
        }
    }

    public void setOnItemClickListener(OnViewClickListener listener) {
        this.mOnViewClickListener = listener;
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int position);
    }
}
