/*
 * Supplies a two-page lazy pager. Page 0 gets the fragment FragmentFactory returns for
 * CompletionRateFragment's tag, and page 1 the one for CompletionAmountFragment's tag, both with
 * the extra argument 2. Tab titles and custom tab views come from the tabTitles array given to the
 * constructor. Because the count is fixed at two, that array must hold at least two titles.
 */
package com.obbetia.skyeasy.task.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.fragment.FragmentFactory;
import com.obbetia.skyeasy.app.widget.lazyviewpage.LazyFragmentPagerAdapter;
import com.obbetia.skyeasy.base.BaseFragment;
import com.obbetia.skyeasy.task.fragments.CompletionAmountFragment;
import com.obbetia.skyeasy.task.fragments.CompletionRateFragment;

public class RankingListPagerAdapter extends LazyFragmentPagerAdapter {

    /**
     * Fixed page count. getItem handles only positions 0 and 1, so raising this without adding
     * cases yields null fragments.
     */
    final int PAGE_COUNT = 2;
    private String[] tabTitles;
    private Context context;

    public RankingListPagerAdapter(FragmentManager fm, Context context, String[] tabtitles) {
        super(fm);
        this.context = context;
        tabTitles = tabtitles;


    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    public View getTabView(int position) {
        // Inflated with a null parent, so the root's XML layout params are not applied until the
        // caller adds the view to a tab. A position beyond tabTitles throws
        // ArrayIndexOutOfBoundsException.
        View view = LayoutInflater.from(context).inflate(R.layout.conference_list_tab_item, null);
        TextView tv = ((TextView) view.findViewById(R.id.textView));
        tv.setText(tabTitles[position]);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns the title straight from the array, with no bounds check.
        return tabTitles[position];
    }

    @Override
    protected Fragment getItem(ViewGroup container, int position) {
        BaseFragment fragment = null;
        // Any position other than 0 or 1 falls through and returns null.
        switch (position) {
            case 0:
                fragment = FragmentFactory.getFragmentByTag(CompletionRateFragment.FRAGMENT_TAG, 2);
                break;
            case 1:
                fragment = FragmentFactory.getFragmentByTag(CompletionAmountFragment.FRAGMENT_TAG, 2);
                break;
        }
        return fragment;
    }
}
