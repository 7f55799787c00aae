package com.obbetia.skyeasy.app.adapter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.data.Message;
import com.obbetia.skyeasy.app.holder.ConferenceMsgHolder;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.base.DefaultAdapter;

import java.util.List;

/**
 * Shows Message rows through ConferenceMsgHolder on the con_msg_item layout.
 */
public class ConferenceMsgAdapter extends DefaultAdapter<Message> {
    public ConferenceMsgAdapter(List<Message> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<Message> getHolder(View v) {
        return new ConferenceMsgHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.con_msg_item;
    }
}
