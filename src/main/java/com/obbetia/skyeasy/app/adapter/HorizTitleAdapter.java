/*
 * Shows a list of titles in a RecyclerView as one path: the first entry as it is and each later
 * one after " > ". Each bind sets a click listener that looks up the holder's current position and
 * passes the view, the position and the bare title to the registered listener, if there is one.
 */
package com.obbetia.skyeasy.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.base.ItemViewClickListener;

import java.util.List;

/**
 * The breadcrumb of group names, one entry after another; a tap reports its position and name.
 */
public class HorizTitleAdapter extends RecyclerView.Adapter<HorizTitleAdapter.TitleHolder> {
    /**
     * Kept by reference, so the caller's changes appear after the adapter is notified.
     */
    private final List<String> mTitles;
    private ItemViewClickListener<String> mListener;

    public HorizTitleAdapter(List<String> titles) {
        mTitles = titles;
    }

    public void setItemViewClickListener(ItemViewClickListener<String> listener) {
        mListener = listener;
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.where_horiz_title_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final TitleHolder holder, int position) {
        // For ["All", "Sales", "East"] the rows read "All", " > Sales" and " > East".
        holder.title.setText(position == 0 ? mTitles.get(position) : " > " + mTitles.get(position));
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time because the bound position may be stale; it is -1
                // (NO_POSITION) while the item is being removed or a layout is pending, hence the
                // check.
                int position = holder.getAdapterPosition();
                if (mListener != null && position >= 0) {
                    mListener.onItemViewClick(v, position, mTitles.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTitles.size();
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        final TextView title;

        TitleHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
