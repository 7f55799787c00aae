/*
 * Supplies the two pages of a lazy-loading tab pager: page 0 is the fragment FragmentFactory
 * returns for MyTaskFragment's tag and page 1 the one it returns for OtherWhereFragment's tag,
 * both requested with 2 as the second argument. Tab titles come from the constructor's array.
 * getPageTitle reads them directly, and getTabView reads them when it inflates a custom tab view
 * for a position.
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
import com.obbetia.skyeasy.app.fragment.OtherWhereFragment;
import com.obbetia.skyeasy.app.widget.lazyviewpage.LazyFragmentPagerAdapter;
import com.obbetia.skyeasy.base.BaseFragment;
import com.obbetia.skyeasy.task.fragments.MyTaskFragment;

public class TaskManagePagerAdapter extends LazyFragmentPagerAdapter {

    /**
     * The page count is fixed at 2 and does not follow tabTitles.length, so the array must hold at
     * least two entries or title lookups throw ArrayIndexOutOfBoundsException.
     */
    final int PAGE_COUNT = 2;
    private String tabTitles[];// tab名称
    private Context context;

    public TaskManagePagerAdapter(FragmentManager fm, Context context,
                                  String[] tabtitles) {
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

    public View getTabView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.conference_list_tab_item, null);
        TextView tv = (TextView) view.findViewById(R.id.textView);
        tv.setText(tabTitles[position]);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    protected Fragment getItem(ViewGroup container, int position) {

        BaseFragment fragment = null;

        // Any position other than 0 or 1 falls to default and returns null.
        switch (position) {
            case 0:
                fragment = FragmentFactory.getFragmentByTag(MyTaskFragment.FRAGMENT_TAG, 2);
                break;
            case 1:
                fragment = FragmentFactory.getFragmentByTag(OtherWhereFragment.FRAGMENT_TAG, 2);
                break;
            default:
                break;
        }
        return fragment;
    }

}
