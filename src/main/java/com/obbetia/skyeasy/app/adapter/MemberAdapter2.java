/*
 * Binds a list of MemberOrGroup entries to member_list_item2 rows, where each row has a check box.
 * Every holder it creates sends its check clicks to one listener held by the adapter. Before
 * calling that listener, the adapter turns the row position into the matching entry from its list.
 */
package com.obbetia.skyeasy.app.adapter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.holder.MemberItemHolder2;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.model.entity.MemberOrGroup;

import java.util.List;

/**
 * MemberAdapter2
 * 带勾选成员adapter
 */

public class MemberAdapter2 extends DefaultAdapter<MemberOrGroup> {

    public MemberAdapter2(List<MemberOrGroup> infos) {
        super(infos);
    }

    /**
     * This listener is shared by every holder. While it is null, check clicks are dropped.
     */
    protected onViewCheckListener mCheckListener = null;

    @Override
    public BaseHolder<MemberOrGroup> getHolder(View v) {
        MemberItemHolder2 mHolder = new MemberItemHolder2(v);
        // The holder reports only the view and the position. The entry is looked up through
        // getInfos() when the box is clicked, so the listener gets the list contents as they are
        // at that moment.
        mHolder.setOnItemCheckListener(new MemberItemHolder2.onViewCheckListener() {
            @Override
            public void onViewCheck(View mView, int position) {
                if (null != mCheckListener) {
                    mCheckListener.onViewCheck(mView, getInfos().get(position), position);
                }
            }
        });
        return mHolder;
    }


    @Override
    public int getLayoutId() {
        return R.layout.member_list_item2;
    }


    /**
     * item中的选择框点击回调接口
     */
    public interface onViewCheckListener {
        void onViewCheck(View view, MemberOrGroup memberOrGroup, int position);
    }

    /**
     * 每一项Item中的选择框的点击监听
     */
    public void setOnItemCheckListener(onViewCheckListener mCheckListener) {
        this.mCheckListener = mCheckListener;
    }


}
