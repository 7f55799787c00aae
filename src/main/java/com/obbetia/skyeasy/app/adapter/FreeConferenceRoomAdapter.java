/*
 * Binds a list of ConferenceRoom entries to rows built from the conferenceroom_item layout, each
 * wrapped in a ConferenceRoomItemHolder returned from getHolder.
 */
package com.obbetia.skyeasy.app.adapter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.holder.ConferenceRoomItemHolder;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.model.entity.ConferenceRoom;

import java.util.List;

public class FreeConferenceRoomAdapter extends DefaultAdapter<ConferenceRoom> {
    public FreeConferenceRoomAdapter(List<ConferenceRoom> infos) {
        // The list goes straight to DefaultAdapter; this class keeps no copy.
        super(infos);
    }

    @Override
    public BaseHolder<ConferenceRoom> getHolder(View v) {
        return new ConferenceRoomItemHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.conferenceroom_item;
    }
}
