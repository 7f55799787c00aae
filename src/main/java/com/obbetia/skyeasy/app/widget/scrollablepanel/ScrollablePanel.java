package com.obbetia.skyeasy.app.widget.scrollablepanel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A table that scrolls sideways, one column per item of its ScrollablePanelAdapter.
 */
public class ScrollablePanel extends RecyclerView {

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setPanelAdapter(ScrollablePanelAdapter adapter) {
        setAdapter(adapter);
    }

    /**
     * Redraws the table after the adapter's lists were replaced.
     */
    public void noticMPanelAdapter(ScrollablePanelAdapter adapter) {
        adapter.notifyDataSetChanged();
    }
}
