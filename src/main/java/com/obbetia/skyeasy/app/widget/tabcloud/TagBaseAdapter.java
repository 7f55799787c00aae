/*
 * Supplies one outlined TextView per string of mList. getView reuses a passed TextView or makes a
 * new one, and restyles it fully each time, so a reused view keeps no old color. The highlight
 * test compares text, so equal strings in mList all look alike.
 */
package com.obbetia.skyeasy.app.widget.tabcloud;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Text tags for TagCloudLayout, each in a rounded outline. Tags whose text is also in the
 * highlighted list are drawn in blue, the others in grey.
 */
public class TagBaseAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mList;
    private final List<String> mHighlighted;

    public TagBaseAdapter(Context context, List<String> list, List<String> highlighted) {
        mContext = context;
        // Both lists are kept by reference, so caller changes show on the next getView after
        // notifyDataSetChanged.
        mList = list;
        mHighlighted = highlighted;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tag = convertView == null ? new TextView(mContext) : (TextView) convertView;
        // contains compares with equals, so matching is by exact, case-sensitive text.
        int color = mHighlighted.contains(mList.get(position)) ? Color.parseColor("#1A7AF0") : Color.GRAY;
        int padding = (int) (6 * mContext.getResources().getDisplayMetrics().density);
        GradientDrawable outline = new GradientDrawable();
        // The radius is twice the padding, 12dp; horizontal padding is 12dp and vertical padding
        // 6dp.
        outline.setCornerRadius(padding * 2);
        outline.setStroke(2, color);
        tag.setBackground(outline);
        tag.setTextColor(color);
        tag.setPadding(padding * 2, padding, padding * 2, padding);
        tag.setText(mList.get(position));
        return tag;
    }
}
