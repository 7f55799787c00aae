/*
 * Adds spacing around the items of a grid RecyclerView, taking each item's column as its adapter
 * position modulo spanCount. The SpaceType chooses the sides: ALL, HEIGHT, EDGA and WIDTH split
 * each gap between columns so neighbouring items together get one spacing, and RIGHT_BOTTOM only
 * adds space under each item.
 */
package com.obbetia.skyeasy.gateway;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public enum SpaceType {
        //所有间隙
        ALL,
        //高度间隙
        HEIGHT,
        //宽度间隙
        WIDTH,
        //边缘间隙
        EDGA,
        //仅底部间隙
        RIGHT_BOTTOM,
    }

    private SpaceType  spaceType=SpaceType.ALL;
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    /**
     * spanCount must be above zero, as it is a divisor; a null spaceType matches no branch and
     * leaves every offset unset.
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, SpaceType spaceType) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.spaceType = spaceType;
    }



    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column
        if (spaceType==SpaceType.ALL) {
            // With spanCount 3 and spacing 30, lefts are 30, 20, 10 and rights 10, 20, 30, so the
            // outer edges get a full spacing and each inner gap sums to 30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else if (spaceType==SpaceType.HEIGHT) {
            // Reverse split: the same example gives lefts 0, 10, 20 and rights 20, 10, 0, so the
            // outer edges get nothing; rows after the first get space above.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        } else if (spaceType==SpaceType.EDGA) {
            // Same horizontal split as ALL with a bottom gap on each item, but no top space for
            // the first row; WIDTH does exactly the same.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            outRect.bottom = spacing; // item bottom
        }else if (spaceType==SpaceType.WIDTH) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            outRect.bottom = spacing; // item bottom
        }else if(spaceType==SpaceType.RIGHT_BOTTOM){
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = spacing;
        }
    }
}
