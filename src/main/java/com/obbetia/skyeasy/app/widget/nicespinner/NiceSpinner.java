/*
 * Shows the chosen string of a list as its text with a down arrow, and opens a ListPopupWindow
 * anchored to itself that lists the same strings. The adapter and the popup share mItems, which
 * attachDataSource refills in place. setSelectedIndex changes mSelectedIndex and the shown text
 * together. A pick in the popup goes through setSelectedIndex before either listener runs.
 * setenable locks the spinner separately from isEnabled, and performClick checks both.
 */
package com.obbetia.skyeasy.app.widget.nicespinner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down picker: shows the selected entry with an arrow and opens the list under itself when
 * tapped. Picking an entry selects it and tells both listeners; setting data or an index from
 * code tells no one.
 */
public class NiceSpinner extends TextView {
    /**
     * Backing list of mAdapter, which was built over it; it is only cleared and refilled in place,
     * so the adapter keeps seeing the same list.
     */
    private final List<String> mItems = new ArrayList<>();
    private final ArrayAdapter<String> mAdapter;
    private final ListPopupWindow mPopup;
    private int mSelectedIndex;
    /**
     * Colors from the layout, taken before any locking so that unlocking in setenable can put them
     * back.
     */
    private final ColorStateList mTextColors;
    private boolean mLocked;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private AdapterView.OnItemSelectedListener mOnItemSelectedListener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        mTextColors = getTextColors();
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, mItems);
        mPopup = new ListPopupWindow(context);
        mPopup.setAdapter(mAdapter);
        mPopup.setAnchorView(this);
        mPopup.setModal(true);
        mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting first means both listeners below already see the new index through
                // getSelectedIndex.
                setSelectedIndex(position);
                mPopup.dismiss();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(parent, view, position, id);
                }
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
    }

    @Override
    public boolean performClick() {
        // A lock or an empty list keeps the popup shut, but the click still goes on to super, so
        // an attached click listener still fires.
        if (isEnabled() && !mLocked && !mItems.isEmpty()) {
            mPopup.show();
        }
        return super.performClick();
    }

    /**
     * Replaces the entries and selects the first.
     */
    public void attachDataSource(List<String> items) {
        // With an empty list, index 0 stays selected and the text is empty, since 0 is not below
        // size 0.
        mItems.clear();
        mItems.addAll(items);
        mAdapter.notifyDataSetChanged();
        setSelectedIndex(0);
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setSelectedIndex(int position) {
        mSelectedIndex = position;
        // An index below the entry count shows that entry; one at or past it, e.g. 3 with 3
        // entries, keeps the index but shows empty text.
        setText(position < mItems.size() ? mItems.get(position) : "");
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // Only one listener is kept; a later call replaces it.
        mOnItemClickListener = listener;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * 1 locks the spinner (greyed, no arrow, the list no longer opens); any other value unlocks it.
     */
    public void setenable(int enable) {
        // Only the lock flag changes, not isEnabled, so the mLocked check in performClick is what
        // keeps the list shut.
        mLocked = enable == 1;
        setTextColor(mLocked ? ColorStateList.valueOf(Color.GRAY) : mTextColors);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, mLocked ? 0 : android.R.drawable.arrow_down_float, 0);
    }
}
