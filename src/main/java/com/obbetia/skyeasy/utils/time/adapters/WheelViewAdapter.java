/*
 * Adapter contract supplying an item count, an item View per index and a View for empty slots,
 * each given a convertView that may be reused, plus registration of DataSetObserver instances for
 * data changes.
 */
package com.obbetia.skyeasy.utils.time.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    // 获取item 总数
    int getItemsCount();

    // 获取每一项item
    View getItem(int index, View convertView, ViewGroup parent);

    // 获取空的view
    View getEmptyItem(View convertView, ViewGroup parent);

    // 注册观察者，通知数据改变事件
    void registerDataSetObserver(DataSetObserver observer);

    // 取消注册观察者
    void unregisterDataSetObserver(DataSetObserver observer);

}
