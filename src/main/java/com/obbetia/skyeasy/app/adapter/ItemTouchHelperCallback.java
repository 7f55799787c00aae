package com.obbetia.skyeasy.app.adapter;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.widget.itemtouchhelper.Extension;
import com.obbetia.skyeasy.app.widget.itemtouchhelper.ItemTouchHelperExtension;

/**
 * Swipe rows of the adapter's list to the start to uncover their actions: the row's content view
 * moves, at most by the holder's action width. Rows are not dragged.
 */
public class ItemTouchHelperCallback<T extends RecyclerView.Adapter> extends ItemTouchHelperExtension.Callback {

    private T mAdapter;

    public ItemTouchHelperCallback(T adapter) {
        mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.START);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View content = viewHolder.itemView.findViewById(R.id.content);
        if (content == null) return;
        float actionWidth = viewHolder instanceof Extension ? ((Extension) viewHolder).getActionWidth() : 0;
        // dX is negative towards the start; the content stops where the actions end
        content.setTranslationX(Math.max(dX, -actionWidth));
    }
}
