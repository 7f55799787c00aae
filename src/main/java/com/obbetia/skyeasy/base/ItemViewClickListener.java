package com.obbetia.skyeasy.base;

import android.view.View;

/**
 * Callback for a click on a view inside a list item. position and t identify the clicked item.
 */
public interface ItemViewClickListener<T> {
    /**
     * item视图点击事件
     * @param view
     * @param position
     * @param t
     */
    void onItemViewClick(View view,int position,T t);
}
