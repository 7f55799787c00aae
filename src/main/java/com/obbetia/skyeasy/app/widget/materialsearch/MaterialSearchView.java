/*
 * Builds its whole view tree in code and keeps two lists: mSuggestions holds every added
 * suggestion, and mShown holds the subset the adapter displays. filter rebuilds mShown on each
 * text change and each change to the suggestions. openSearch and closeSearch check mOpen so that
 * repeated calls do nothing; they toggle visibility and the soft keyboard and tell the
 * SearchViewListener. Typing reaches the OnQueryTextListener as it happens, while the keyboard
 * action key, or setQuery with submit, runs submitQuery.
 */
package com.obbetia.skyeasy.app.widget.materialsearch;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obbetia.skyeasy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Search box that covers its screen when opened: a query field over the suggestions that contain
 * the typed text, above a dark tint; a tap on the tint closes it. Closed (gone) at start.
 */
public class MaterialSearchView extends FrameLayout {
    private final EditText mSearchText;
    private final List<String> mSuggestions = new ArrayList<>();
    /**
     * This is the adapter's own backing list; getSuggestionAtPosition indexes into it, so
     * positions match the rows on screen.
     */
    private final List<String> mShown = new ArrayList<>();
    private final ArrayAdapter<String> mAdapter;
    private final ListView mSuggestionList;
    private boolean mOpen;
    private OnQueryTextListener mOnQueryTextListener;
    private SearchViewListener mSearchViewListener;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        // Clickable, so taps on the box are consumed here and do not reach the outer click
        // listener that closes the search.
        box.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        mSearchText = new EditText(context);
        mSearchText.setHint(R.string.widget_search_hint);
        mSearchText.setSingleLine(true);
        mSearchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Width 0 with weight 1 gives the field all the bar's width left after the close button.
        bar.addView(mSearchText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageButton close = new ImageButton(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setBackgroundColor(Color.TRANSPARENT);
        bar.addView(close);
        box.addView(bar);
        // The adapter wraps mShown directly, so filter edits that list and then only needs
        // notifyDataSetChanged.
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, mShown);
        mSuggestionList = new ListView(context);
        mSuggestionList.setAdapter(mAdapter);
        box.addView(mSuggestionList);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The default tint: 0.5 × 255 = 127.5, which rounds to alpha 128.
        adjustTintAlpha(0.5f);
        setVisibility(GONE);

        // Only taps on the tint outside the box land here.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSearch();
            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSearch();
            }
        });
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list is filtered before the listener is told, so it already matches the new
                // text.
                filter();
                if (mOnQueryTextListener != null) {
                    mOnQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action submits, whatever its actionId; returning true consumes it.
                submitQuery();
                return true;
            }
        });
    }

    public void openSearch() {
        if (mOpen) {
            return;
        }
        mOpen = true;
        setVisibility(VISIBLE);
        // The field takes focus first so the keyboard opens for it.
        mSearchText.requestFocus();
        inputMethodManager().showSoftInput(mSearchText, 0);
        if (mSearchViewListener != null) {
            mSearchViewListener.onSearchViewOpened();
        }
    }

    public void closeSearch() {
        if (!mOpen) {
            return;
        }
        mOpen = false;
        // Setting the text runs the watcher, so filter restores the full list for an empty query
        // and the query listener receives an empty string.
        mSearchText.setText("");
        inputMethodManager().hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);
        setVisibility(GONE);
        if (mSearchViewListener != null) {
            mSearchViewListener.onSearchViewClosed();
        }
    }

    /**
     * Puts the text in the query field; with submit it is also submitted.
     */
    public void setQuery(String query, boolean submit) {
        mSearchText.setText(query);
        // Puts the cursor after the last character.
        mSearchText.setSelection(mSearchText.length());
        if (submit) {
            submitQuery();
        }
    }

    public void addSuggestion(String suggestion) {
        mSuggestions.add(suggestion);
        // The new suggestion is filtered against the current query, so one that does not contain
        // it is stored but not shown.
        filter();
    }

    public void clearSuggestions() {
        mSuggestions.clear();
        filter();
    }

    /**
     * Clears the suggestions and the query.
     */
    public void clearAll() {
        mSearchText.setText("");
        clearSuggestions();
    }

    /**
     * The suggestion shown at this position of the (filtered) list.
     */
    public String getSuggestionAtPosition(int position) {
        // Throws IndexOutOfBoundsException for a position outside the filtered list.
        return mShown.get(position);
    }

    /**
     * Darkness of the tint behind the box, from 0 (none) to 1 (black).
     */
    public void adjustTintAlpha(float alpha) {
        // For example, alpha 0.5 gives Color.argb(128, 0, 0, 0).
        setBackgroundColor(Color.argb(Math.round(alpha * 255), 0, 0, 0));
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mSuggestionList.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mSuggestionList.setOnItemLongClickListener(listener);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryTextListener = listener;
    }

    public void setSearchViewListener(SearchViewListener listener) {
        mSearchViewListener = listener;
    }

    /**
     * A query the listener does not handle (returns false) closes the search.
     */
    private void submitQuery() {
        String query = mSearchText.getText().toString();
        // With no listener, every submit closes the search; with a listener, the search stays open
        // only when onQueryTextSubmit returns true.
        if (mOnQueryTextListener == null || !mOnQueryTextListener.onQueryTextSubmit(query)) {
            closeSearch();
        }
    }

    private void filter() {
        // The match is a case-insensitive substring test: the query "me" keeps both "Meeting" and
        // "Time", and an empty query keeps every suggestion.
        String query = mSearchText.getText().toString().toLowerCase();
        mShown.clear();
        for (String suggestion : mSuggestions) {
            if (suggestion.toLowerCase().contains(query)) {
                mShown.add(suggestion);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private InputMethodManager inputMethodManager() {
        // Looked up on each call through the view's context.
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewOpened();

        void onSearchViewClosed();
    }
}
