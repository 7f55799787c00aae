package com.obbetia.skyeasy.app.main.work;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetia.skyeasy.R;

import java.util.List;

/**
 * The approvers in GuestDialog, one row each. The selected row shows the select mark, the others
 * unselect. Row 0 starts selected, as the dialog's OK sends 0 until a row is tapped.
 */
public class GuestDialogAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<GuestAuditorListItem> mList;
    private int mSelected = 0;

    public GuestDialogAdapter(Context context, List<GuestAuditorListItem> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Marks position as selected; the caller redraws with notifyDataSetChanged.
     */
    public void updateUI(int position) {
        mSelected = position;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public GuestAuditorListItem getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView == null ? LayoutInflater.from(mContext).inflate(R.layout.guest_dialog_item, parent, false) : convertView;
        ((TextView) row.findViewById(R.id.guest_item_name)).setText(mList.get(position).getRealName());
        ((ImageView) row.findViewById(R.id.guest_item_select)).setBackgroundResource(position == mSelected ? R.drawable.select : R.drawable.unselect);
        return row;
    }
}
