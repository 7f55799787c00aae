/*
 * Each row stands for a whole List of Conference entries rather than a single conference. The
 * outer list goes to DefaultAdapter, and ConferenceBookItemHolder binds one inner list into a
 * conference_room_book_item row.
 */
package com.obbetia.skyeasy.app.adapter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.holder.ConferenceBookItemHolder;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.model.entity.Conference;

import java.util.List;

public class MyRoomBooksAdapter extends DefaultAdapter<List<Conference>> {

    public MyRoomBooksAdapter(List<List<Conference>> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<List<Conference>> getHolder(View v) {

        return new ConferenceBookItemHolder(v);
    }


    @Override
    public int getLayoutId() {
        return R.layout.conference_room_book_item;
    }


}
