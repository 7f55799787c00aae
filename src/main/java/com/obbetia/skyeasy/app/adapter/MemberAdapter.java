/*
 * Binds a list of Member entries to rows built from the member_list_item layout, each wrapped in a
 * MemberItemHolder returned from getHolder.
 */
package com.obbetia.skyeasy.app.adapter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.holder.MemberItemHolder;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.model.entity.Member;

import java.util.List;

public class MemberAdapter extends DefaultAdapter<Member> {
    public MemberAdapter(List<Member> infos) {
        // The list goes straight to DefaultAdapter; no copy is kept here.
        super(infos);
    }

    @Override
    public BaseHolder<Member> getHolder(View v) {
        return new MemberItemHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.member_list_item;
    }
}
