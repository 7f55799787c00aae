/*
 * Item decoration in which getItemOffsets leaves a gap on each child's right and bottom and onDraw
 * paints the theme divider into that gap. Both use the drawable's intrinsic size, so the painted
 * strips exactly fill the reserved space.
 */
package com.obbetia.skyeasy.gateway;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines of the theme's list divider to the right of and below every item.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and top get nothing. For a divider of intrinsic width 1 and height 2, each item
        // gets 1 px on the right and 2 px below.
        outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int right = child.getRight() + divider.getIntrinsicWidth();
            int bottom = child.getBottom() + divider.getIntrinsicHeight();
            // This is the strip below the child. It runs on under the right-hand gap, so the
            // corner square is covered as well.
            divider.setBounds(child.getLeft(), child.getBottom(), right, bottom);
            divider.draw(c);
            // This is the strip to the right, from the child's top down to the same bottom edge as
            // the strip below.
            divider.setBounds(child.getRight(), child.getTop(), right, bottom);
            divider.draw(c);
        }
    }
}
