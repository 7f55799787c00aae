/*
 * Shows Member entries in member_sed_result_item rows bound by MemberSedResultItemHolder. The list
 * goes straight to the DefaultAdapter constructor, and this class only chooses the row layout and
 * holder.
 */
package com.obbetia.skyeasy.app.adapter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.holder.MemberSedResultItemHolder;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.model.entity.Member;

import java.util.List;

public class MemberSedResultTagAdapter extends DefaultAdapter<Member> {

    public MemberSedResultTagAdapter(List<Member> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<Member> getHolder(View v) {
        return new MemberSedResultItemHolder(v);
    }


    @Override
    public int getLayoutId() {
        return R.layout.member_sed_result_item;
    }


}
