/*
 * Callback taking the clicked item view, its position and its data.
 */
package com.obbetia.skyeasy.gateway;

import android.view.View;

public interface ItemViewClickListener<T> {
    void onItemViewClick(View view, int position, T data);
}
