package com.obbetia.skyeasy.app.widget.scrollablepanel;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Columns of the panel. Column 0 holds the row headers (room names); column c (from 1) holds
 * date c-1 over that column's cell of each order row. There is one row per list in the orders
 * list. Taps on cells pick a range: the first tap reports (c, -1); a later tap on a column to the
 * right reports (first, c) and the next tap starts again; a tap on the same or an earlier column
 * restarts with (c, -1).
 */
public class ScrollablePanelAdapter extends RecyclerView.Adapter<ScrollablePanelAdapter.ColumnHolder> {
    private List<RoomInfo> roomInfoList = new ArrayList<>();
    private List<DateInfo> dateInfoList = new ArrayList<>();
    private List<List<OrderInfo>> ordersList = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;
    private int firstPosition = -1;

    public void setRoomInfoList(List<RoomInfo> roomInfoList) {
        this.roomInfoList = roomInfoList;
    }

    public void setDateInfoList(List<DateInfo> dateInfoList) {
        this.dateInfoList = dateInfoList;
    }

    public void setOrdersList(List<List<OrderInfo>> ordersList) {
        this.ordersList = ordersList;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dateInfoList.size() + 1;
    }

    @Override
    public ColumnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout column = new LinearLayout(parent.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        return new ColumnHolder(column);
    }

    @Override
    public void onBindViewHolder(ColumnHolder holder, int position) {
        final int column = holder.getAdapterPosition();
        LinearLayout view = (LinearLayout) holder.itemView;
        view.removeAllViews();
        TextView header = cell(view, Color.parseColor("#EEEEEE"), Color.DKGRAY);
        if (column > 0) {
            DateInfo date = dateInfoList.get(column - 1);
            header.setText(date.getDate() + "\n" + date.getWeek());
        }
        for (int row = 0; row < ordersList.size(); row++) {
            if (column == 0) {
                cell(view, Color.parseColor("#EEEEEE"), Color.DKGRAY)
                        .setText(row < roomInfoList.size() ? roomInfoList.get(row).getRoomName() : "");
                continue;
            }
            OrderInfo order = ordersList.get(row).get(column - 1);
            boolean booked = order.getStatus() == OrderInfo.Status.REVERSE;
            TextView cell = cell(view, booked ? Color.parseColor("#1A7AF0") : Color.WHITE, Color.WHITE);
            cell.setText(booked && order.isBegin() ? order.getGuestName() : "");
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCellClick(column);
                }
            });
        }
    }

    private void onCellClick(int column) {
        if (listener == null) {
            return;
        }
        if (firstPosition != -1 && column > firstPosition) {
            listener.onItemClick(firstPosition, column);
            firstPosition = -1;
        } else {
            firstPosition = column;
            listener.onItemClick(column, -1);
        }
    }

    /**
     * Adds a fixed-size cell with a 1px gap on its right and bottom, which draws the grid lines.
     */
    private TextView cell(LinearLayout column, int background, int textColor) {
        float density = column.getResources().getDisplayMetrics().density;
        TextView cell = new TextView(column.getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(12);
        cell.setBackgroundColor(background);
        cell.setTextColor(textColor);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (64 * density), (int) (44 * density));
        params.setMargins(0, 0, 1, 1);
        column.addView(cell, params);
        return cell;
    }

    static class ColumnHolder extends RecyclerView.ViewHolder {
        ColumnHolder(View itemView) {
            super(itemView);
            itemView.setBackgroundColor(Color.LTGRAY);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int firPosition, int secAPosition);
    }
}
