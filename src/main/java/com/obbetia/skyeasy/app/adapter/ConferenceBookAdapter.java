/*
 * Binds a list of Conference entries to rows, handing DefaultAdapter a ConferenceItemHolder
 * through getHolder and the invited_conferencebook_item layout through getLayoutId.
 */
package com.obbetia.skyeasy.app.adapter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.holder.ConferenceItemHolder;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.model.entity.Conference;

import java.util.List;

public class ConferenceBookAdapter extends DefaultAdapter<Conference> {
    public ConferenceBookAdapter(List<Conference> infos) {
        // The list goes straight to DefaultAdapter; this class keeps no field of its own.
        super(infos);
    }

    @Override
    public BaseHolder<Conference> getHolder(View v) {
        return new ConferenceItemHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.invited_conferencebook_item;
    }
}
