/*
 * Lazily supplies two pages, each fetched from FragmentFactory by its tag. Position 0 is
 * MyApplicationFragment and position 1 is WaitMeToApplyFragment. The title array given to the
 * constructor feeds both getPageTitle and getTabView, so it needs an entry for each position.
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
import com.obbetia.skyeasy.app.main.affair.myapplication.MyApplicationFragment;
import com.obbetia.skyeasy.app.main.affair.waitmetoapply.WaitMeToApplyFragment;
import com.obbetia.skyeasy.app.widget.lazyviewpage.LazyFragmentPagerAdapter;
import com.obbetia.skyeasy.base.BaseFragment;

public class ToDoItemFragmentPagerAdapter extends LazyFragmentPagerAdapter {
    final int PAGE_COUNT = 2;
    private String tabTitles[];
    private Context context;

    public ToDoItemFragmentPagerAdapter(FragmentManager fm, Context context, String[] tabtitles) {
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
     * Each call inflates a new conference_list_tab_item view with no parent and writes that
     * position's title into its textView. Nothing is cached, so calling twice for the same
     * position gives two separate views. The caller attaches the result.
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
        // Any position other than 0 or 1 returns null. getCount reports exactly two pages, so the
        // pager only asks for those.
        switch (position) {
            case 0:
                fragement = FragmentFactory.getFragmentByTag(MyApplicationFragment.FRAGMENT_TAG, 1);
                break;
            case 1:
                fragement = FragmentFactory.getFragmentByTag(WaitMeToApplyFragment.FRAGMENT_TAG, 1);
                break;
        }
        return fragement;
    }
}
