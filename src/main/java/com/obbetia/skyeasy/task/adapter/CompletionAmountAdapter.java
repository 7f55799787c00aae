/*
 * Adapts a list of Rate entries by having DefaultAdapter inflate ranking_item for each row and
 * wrap it in a CompletionAmountItemHolder. It shares that layout with CompletionRateAdapter, so
 * only the holder decides what a row shows.
 */
package com.obbetia.skyeasy.task.adapter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.model.entity.Rate;
import com.obbetia.skyeasy.task.holder.CompletionAmountItemHolder;

import java.util.List;

public class CompletionAmountAdapter extends DefaultAdapter<Rate> {
    public CompletionAmountAdapter(List<Rate> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<Rate> getHolder(View v) {
        return new CompletionAmountItemHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ranking_item;
    }
}
