/*
 * Lists Where entries, inflating each row from new_otherwhere_item and binding it with a
 * WhereItemHolder. The list passes unchanged to DefaultAdapter.
 */
package com.obbetia.skyeasy.app.adapter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.holder.WhereItemHolder;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.model.entity.Where;

import java.util.List;

public class MyWhereAdapter extends DefaultAdapter<Where> {

    public MyWhereAdapter(List<Where> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<Where> getHolder(View v) {
        return new WhereItemHolder(v);
    }


    @Override
    public int getLayoutId() {
        return R.layout.new_otherwhere_item;
    }


}
