/*
 * Lazily supplies two pages, each fetched from FragmentFactory by its tag. Position 0 is
 * MyWhereFragment and position 1 is OtherWhereFragment. The title array passed to the constructor
 * is shared by getPageTitle and getTabView, so it must hold at least two entries.
 */
package com.obbetia.skyeasy.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.fragment.FragmentFactory;
import com.obbetia.skyeasy.app.fragment.MyWhereFragment;
import com.obbetia.skyeasy.app.fragment.OtherWhereFragment;
import com.obbetia.skyeasy.app.widget.lazyviewpage.LazyFragmentPagerAdapter;
import com.obbetia.skyeasy.base.BaseFragment;

public class WhereFragmentPagerAdapter extends LazyFragmentPagerAdapter {
    final int PAGE_COUNT = 2;
    private String tabTitles[];
    private Context context;

    public WhereFragmentPagerAdapter(FragmentManager fm, Context context, String[] tabtitles) {
        super(fm);
        this.context = context;
        this.tabTitles = tabtitles;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    /**
     * Each call inflates a new conference_list_tab_item view with no parent and sets its textView
     * to tabTitles[position]. Nothing is cached, so every call returns a separate view, and the
     * caller attaches it.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.conference_list_tab_item, null);
        TextView textView = (TextView) v.findViewById(R.id.textView);
        textView.setText(tabTitles[position]);
        return v;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return this.tabTitles[position];
    }

    @Override

    protected Fragment getItem(ViewGroup container, int position) {
        BaseFragment fragement = null;
        // Any position other than 0 or 1 returns null, and getCount limits the pager to those two
        // positions.
        switch (position) {
            case 0:
                fragement = FragmentFactory.getFragmentByTag(MyWhereFragment.FRAGMENT_TAG, 1);
                break;
            case 1:
                fragement = FragmentFactory.getFragmentByTag(OtherWhereFragment.FRAGMENT_TAG, 1);
                break;
        }
        return fragement;
    }
}
