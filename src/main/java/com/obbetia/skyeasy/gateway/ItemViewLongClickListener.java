/*
 * Callback taking the long-pressed item view, its position and data.
 */
package com.obbetia.skyeasy.gateway;

import android.view.View;

public interface ItemViewLongClickListener<T> {
    void onItemViewLongClick(View view, int position, T data);
}
