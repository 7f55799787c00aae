package com.obbetia.skyeasy.app.holder;

import android.view.View;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.mvp.model.entity.Member;

/**
 * A picked member in the selection bar: the name, which the pickers mark selected to delete it.
 */
public class MemberSedResultItemHolder extends BaseHolder<Member> {
    private final TextView name;

    public MemberSedResultItemHolder(View itemView) {
        super(itemView);
        name = (TextView) itemView.findViewById(R.id.name);
    }

    @Override
    public void setData(Member data) {
        name.setText(data.getName());
        name.setSelected(false);
    }
}
