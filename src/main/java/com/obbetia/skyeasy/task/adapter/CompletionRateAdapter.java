/*
 * Has the same shape as CompletionAmountAdapter: DefaultAdapter inflates ranking_item for each
 * Rate row and CompletionRateItemHolder fills it in. The holder is the only part that differs
 * between the two adapters.
 */
package com.obbetia.skyeasy.task.adapter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.model.entity.Rate;
import com.obbetia.skyeasy.task.holder.CompletionRateItemHolder;

import java.util.List;

public class CompletionRateAdapter extends DefaultAdapter<Rate> {
    public CompletionRateAdapter(List<Rate> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<Rate> getHolder(View v) {
        return new CompletionRateItemHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ranking_item;
    }
}
