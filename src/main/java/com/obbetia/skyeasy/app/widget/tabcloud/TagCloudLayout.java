/*
 * setAdapter registers an observer, so notifyDataSetChanged calls rebuild, which recreates every
 * child through getView and gives each a click handler holding its position. onMeasure and
 * onLayout walk the children the same way. They go left to right with mSpacing between them, and a
 * child that would pass the right padding starts a new row below the tallest view of the current
 * one. onLayout places children at the sizes onMeasure stored.
 */
package com.obbetia.skyeasy.app.widget.tabcloud;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Lays out its adapter's views left to right in rows that wrap at its width, and rebuilds them
 * when the adapter's data changes. A tap on a view reports its position.
 */
public class TagCloudLayout extends ViewGroup {
    /**
     * A 6dp gap used both between tags in a row and between rows.
     */
    private final int mSpacing;
    private BaseAdapter mAdapter;
    private TagItemClickListener mListener;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(BaseAdapter adapter) {
        // The old adapter's observer is removed so its changes no longer rebuild this layout.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        // The adapter must not be null, since it is dereferenced here.
        mAdapter.registerDataSetObserver(mObserver);
        rebuild();
    }

    public void setItemClickListener(TagItemClickListener listener) {
        mListener = listener;
    }

    private void rebuild() {
        // All children are discarded and recreated, so views from the previous round are not
        // reused.
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // Passing null as convertView makes the adapter build a fresh view each time.
            View view = mAdapter.getView(i, null, this);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.itemClick(position);
                    }
                }
            });
            addView(view);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap_content, so each is measured at its own size.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxRight = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A child wraps only if its row already holds one, so a tag wider than the row sits
            // alone; an unspecified width never wraps. E.g. width 300, spacing 18: tags of 120 sit
            // at 0 and 138, and a third at 276 would end at 396, so it starts row two.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight
                    && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                x = getPaddingLeft();
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + mSpacing;
            // x minus the trailing spacing is the right edge of the child just placed.
            widest = Math.max(widest, x - mSpacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The height ends at the last row's bottom plus padding; resolveSize then fits it to the
        // parent's limit.
        int height = y + rowHeight + getPaddingBottom();
        // Only an exact width is kept as given; otherwise the width shrinks to the widest row plus
        // the right padding.
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width : widest + getPaddingRight(),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The same wrap rule as onMeasure, applied to the width actually assigned.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    public interface TagItemClickListener {
        void itemClick(int position);
    }
}
