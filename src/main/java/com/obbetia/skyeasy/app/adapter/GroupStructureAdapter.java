/*
 * Binds a list of Group entries to rows built from the group_item layout, each wrapped in a
 * GroupItemHolder returned from getHolder.
 */
package com.obbetia.skyeasy.app.adapter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.holder.GroupItemHolder;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.model.entity.Group;

import java.util.List;

public class GroupStructureAdapter extends DefaultAdapter<Group> {
    public GroupStructureAdapter(List<Group> infos) {
        // The list goes straight to DefaultAdapter without copying here.
        super(infos);
    }

    @Override
    public BaseHolder<Group> getHolder(View v) {
        return new GroupItemHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.group_item;
    }
}
