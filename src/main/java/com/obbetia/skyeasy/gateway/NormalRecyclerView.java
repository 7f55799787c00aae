/*
 * A list widget wrapping a RecyclerView in a SwipeRefreshLayout, both inflated from
 * widget_normal_recy. Styled attributes pick a grid or linear layout manager, the span count,
 * orientation and spacing decoration, and an adapter taken from AdapterFactory by index;
 * setAdapterPosition can also set that adapter later. Pull-to-refresh stays disabled until a
 * listener is given. addLoadMoreListener calls back when scrolling stops on the last item, with
 * isLoading blocking repeat calls until updateDatas, setRefreshFalse or setLoading(false) clears
 * it.
 */
package com.obbetia.skyeasy.gateway;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obbetia.skyeasy.R;

import java.util.List;

public class NormalRecyclerView extends LinearLayout {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private BaseRecyclerAdapter adapter;
    private String type = "linear";
    private int orientation = LinearLayout.VERTICAL;
    private int spanCount = 1;
    private int spacing = 0;
    private int spaceType = 1;
    private GridSpacingItemDecoration gridDecoration;
    private Context context;
    /**
     * -1 means initData creates no adapter. updateDatas, the click setters and the load-more
     * listener all dereference adapter, so one must be set through the attribute or
     * setAdapterPosition first.
     */
    private int adapterPosition = -1;
    private int lastVisibleItemPosition;
    /**
     * If nothing clears this after a loadMore call, no further loadMore fires.
     */
    private boolean isLoading = false;
    private DividerGridItemDecoration dividerDecoration;

    public NormalRecyclerView(Context context) {
        this(context, null);
    }

    public NormalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        initAttrs(attrs);
        initData();
    }

    private void initAttrs(AttributeSet attrs) {
        // getIndex gives positions in the normal_recyclerView styleable array, which the cases
        // match. Attributes missing from the XML keep the field defaults: linear, vertical, one
        // span, no spacing, spaceType 1 and adapterPosition -1.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.normal_recyclerView);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 0:
                    type = typedArray.getString(attr);
                    break;
                case 1:
                    spanCount = typedArray.getInt(attr, 1);
                    break;
                case 2:
                    orientation = typedArray.getInt(attr, LinearLayout.VERTICAL);
                    break;
                case 3:
                    // getDimension returns pixels as a float, and the cast drops the fraction, so
                    // 7.8 px becomes 7.
                    spacing = (int) typedArray.getDimension(attr, 0);
                    break;
                case 4:
                    spaceType = typedArray.getInt(attr, 1);
                    break;
                case 5:
                    adapterPosition = typedArray.getInt(attr, 0);
                    break;
            }
        }
        typedArray.recycle();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.widget_normal_recy, this);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recy_normal);
    }

    private void initData() {
        // The refresh gesture stays off until setOnRefreshListener or setOnRefreshListenerEnabled
        // turns it on.
        swipeRefreshLayout.setEnabled(false);
        // Decorations are built before the branch; the linear branch adds only gridDecoration, so
        // the divider of spaceType 10 appears only for the "grid" type.
        initGridSpacingItemDecoration();
        // Any type other than "grid" gives a LinearLayoutManager with the configured orientation.
        if ("grid".equals(type)) {
            gridLayoutManager = new GridLayoutManager(context, spanCount);
            if (gridDecoration != null) {
                recyclerView.addItemDecoration(gridDecoration);
            }
            if (dividerDecoration != null) {
                recyclerView.addItemDecoration(dividerDecoration);
            }
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            linearLayoutManager = new LinearLayoutManager(context, orientation, false);
            if (gridDecoration != null) {
                recyclerView.addItemDecoration(gridDecoration);
            }
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        if (adapterPosition != -1) {
            adapter = AdapterFactory.getAdapter(context, adapterPosition);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 初始化表格间距
     */
    private void initGridSpacingItemDecoration() {
        // spaceType 1, the default, and any value without a case build no decoration. 10 builds
        // the divider, and the other listed values build a spacing decoration from spanCount and
        // spacing.
        switch (spaceType) {
            case 0:
                gridDecoration = new GridSpacingItemDecoration(spanCount, spacing, GridSpacingItemDecoration.SpaceType.ALL);
                break;
            case 2:
                gridDecoration = new GridSpacingItemDecoration(spanCount, spacing, GridSpacingItemDecoration.SpaceType.WIDTH);
                break;
            case 3:
                gridDecoration = new GridSpacingItemDecoration(spanCount, spacing, GridSpacingItemDecoration.SpaceType.EDGA);
                break;
            case 4:
                gridDecoration = new GridSpacingItemDecoration(spanCount, spacing, GridSpacingItemDecoration.SpaceType.RIGHT_BOTTOM);
                break;
            case 5:
                gridDecoration = new GridSpacingItemDecoration(spanCount, spacing, GridSpacingItemDecoration.SpaceType.HEIGHT);
                break;
            case 10:
                dividerDecoration = new DividerGridItemDecoration(context);
                break;
        }
    }

    public void setAdapterPosition(int position) {
        this.adapterPosition = position;
        adapter = AdapterFactory.getAdapter(context, adapterPosition);
        recyclerView.setAdapter(adapter);
    }

    public BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    public void setOnRefreshListenerEnabled(boolean enabled){
        swipeRefreshLayout.setEnabled(enabled);
    }
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        // A null listener is ignored, leaving the previous listener and enabled state in place.
        if (onRefreshListener != null) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        }
    }

    public void setRefreshFalse() {
        // Stops the spinner and also re-arms load-more.
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
    }

    public void updateDatas(List datas) {
        // Clearing isLoading lets the next scroll to the end request another page.
        adapter.updateDatas(datas);
        isLoading = false;
    }

    public void setItemViewClickListener(ItemViewClickListener listener) {
        adapter.setItemViewClickListener(listener);
    }

    public void setItemLongClickListener(ItemViewLongClickListener listener) {
        adapter.setItemViewLongClickListener(listener);
    }

    public void addLoadMoreListener(final LoadMoreListener loadMoreListener) {
        // setOnScrollListener keeps a single listener, so calling this method again replaces the
        // earlier one.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int itemCount = adapter.getItemCount();
                // Fires only when scrolling stops on the final item: with 20 items,
                // lastVisibleItemPosition 19 gives 19 + 1 == 20. It is skipped while a
                // pull-to-refresh runs or a load is pending.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition + 1 == itemCount) {
                    if ((gridLayoutManager == null && linearLayoutManager == null) || loadMoreListener == null) {
                        return;
                    }
                    boolean isRefreshing = swipeRefreshLayout.isRefreshing();
                    if (isRefreshing) {
                        return;
                    }
                    if (!isLoading) {
                        isLoading = true;
                        loadMoreListener.loadMore(lastVisibleItemPosition);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the last visible position on each scroll so onScrollStateChanged can
                // compare it when scrolling stops; the linear manager is used when present,
                // otherwise the grid one.
                if ((gridLayoutManager == null && linearLayoutManager == null) || loadMoreListener == null) {
                    return;
                }
                if (linearLayoutManager != null) {//得到最后出现的item位置
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                } else {
                    lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                }
            }
        });
    }

    public void setLoading(boolean loading) {
        // Lets the caller clear the flag after a failed load, or set it to block load-more.
        this.isLoading = loading;
    }

}
