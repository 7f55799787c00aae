/*
 * Binds MemberOrGroup entries to member_list_item3 rows using MemberItemHolder3, with no check-box
 * callback.
 */
package com.obbetia.skyeasy.app.adapter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.holder.MemberItemHolder3;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.model.entity.MemberOrGroup;

import java.util.List;

/**
 * 没有选择框的list
 */

public class MemberAdapter3 extends DefaultAdapter<MemberOrGroup> {

    public MemberAdapter3(List<MemberOrGroup> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<MemberOrGroup> getHolder(View v) {
        // A new holder is made for each inflated row, and no listener is attached to it.
        MemberItemHolder3 mHolder = new MemberItemHolder3(v);
        return mHolder;
    }


    @Override
    public int getLayoutId() {
        return R.layout.member_list_item3;
    }


}
