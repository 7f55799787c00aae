/*
 * Callback given the last visible position when more items are wanted.
 */
package com.obbetia.skyeasy.gateway;

public interface LoadMoreListener {
    void loadMore(int lastPosition);
}
