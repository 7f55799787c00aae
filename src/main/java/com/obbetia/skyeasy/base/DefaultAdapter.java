/*
 * Adapts a list to RecyclerView rows. onCreateViewHolder inflates getLayoutId() against the parent
 * without attaching it and wraps the view with the subclass's getHolder(). It then wires the
 * holder's tap and the row's long press to this adapter's listeners. onBindViewHolder hands the
 * item at that position to the holder's setData.
 */
package com.obbetia.skyeasy.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list that its owner fills and then notifies. Subclasses give the
 * row layout and the holder that shows an item.
 */
public abstract class DefaultAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {
    /**
     * Held by reference, not copied; when null the adapter reports zero rows and getItem returns
     * null.
     */
    protected List<T> mInfos;
    /**
     * Read at tap time rather than when the holder is made, so a listener set after rows exist
     * still takes effect.
     */
    protected OnRecyclerViewItemClickListener<T> mOnItemClickListener = null;
    private onViewItemLongClickListener mOnViewLongClickListener = null;

    public DefaultAdapter(List<T> infos) {
        this.mInfos = infos;
    }

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        final BaseHolder<T> holder = getHolder(view);
        holder.setOnItemClickListener(new BaseHolder.OnViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                // Drops taps whose position is no longer valid, e.g. -1 for a row being removed,
                // or 3 after the list shrank to three items.
                if (mOnItemClickListener != null && position >= 0 && position < mInfos.size()) {
                    mOnItemClickListener.onItemClick(view, mInfos.get(position), position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnViewLongClickListener == null) {
                    return false;
                }
                // The adapter position is passed unchecked, so the listener can receive -1 for a
                // row that has none.
                mOnViewLongClickListener.onViewLongClick(v, holder.getAdapterPosition());
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        holder.setData(mInfos.get(position));
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    public List<T> getInfos() {
        return mInfos;
    }

    public T getItem(int position) {
        // A position outside the list throws from the list's get, just as onBindViewHolder would.
        return mInfos == null ? null : mInfos.get(position);
    }

    public abstract BaseHolder<T> getHolder(View v);

    public abstract int getLayoutId();

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setViewLongClickLinstener(onViewItemLongClickListener listener) {
        this.mOnViewLongClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener<T> {
        void onItemClick(View view, T data, int position);
    }

    public interface onViewItemLongClickListener {
        void onViewLongClick(View v, int position);
    }
}
