/*
 * Shows Member entries in member_sed_item rows bound by MemberSedItemHolder. The group name given
 * at construction is passed to every holder this adapter creates, so all its rows share that name.
 * There is no setter, so the name cannot change later.
 */
package com.obbetia.skyeasy.app.adapter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.holder.MemberSedItemHolder;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.model.entity.Member;

import java.util.List;

public class MemberSedTagAdapter extends DefaultAdapter<Member> {
    private String groupName;

    public MemberSedTagAdapter(List<Member> infos,String groupName) {
        super(infos);
        this.groupName=groupName;
    }

    @Override
    public BaseHolder<Member> getHolder(View v) {
        return new MemberSedItemHolder(v,groupName);
    }


    @Override
    public int getLayoutId() {
        return R.layout.member_sed_item;
    }


}
