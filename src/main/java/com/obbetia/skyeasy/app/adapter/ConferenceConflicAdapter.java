/*
 * Binds a list of Conference entries to rows built from the conference_conflic_item layout, each
 * wrapped in a ConferenceConflicItemHolder that DefaultAdapter gets from getHolder.
 */
package com.obbetia.skyeasy.app.adapter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.holder.ConferenceConflicItemHolder;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.model.entity.Conference;

import java.util.List;

public class ConferenceConflicAdapter extends DefaultAdapter<Conference> {
    public ConferenceConflicAdapter(List<Conference> infos) {
        // The list goes straight to DefaultAdapter; this class holds no state.
        super(infos);
    }

    @Override
    public BaseHolder<Conference> getHolder(View v) {
        return new ConferenceConflicItemHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.conference_conflic_item;
    }
}
