/*
 * Lists PersonalGroup entries, inflating each row from my_group_item and binding it with a
 * MyGroupItemHolder. The constructor passes the list unchanged to DefaultAdapter, and no click
 * handling is added here.
 */
package com.obbetia.skyeasy.app.adapter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.holder.MyGroupItemHolder;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.model.entity.PersonalGroup;

import java.util.List;

public class MyGroupAdapter extends DefaultAdapter<PersonalGroup> {

    public MyGroupAdapter(List<PersonalGroup> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<PersonalGroup> getHolder(View v) {
        return new MyGroupItemHolder(v);
    }


    @Override
    public int getLayoutId() {
        return R.layout.my_group_item;
    }


}
