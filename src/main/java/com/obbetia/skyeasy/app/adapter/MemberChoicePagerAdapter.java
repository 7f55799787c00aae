/*
 * Lazily supplies the two pages of a member choice screen. Page 0 is a TeamChoiceFragment2 and
 * page 1 is a TeamChoiceFragment, and both come from FragmentFactory by tag. getItem stores each
 * fragment it hands out in a field, and getCurrentFragment reads those fields back.
 * getCurrentFragment therefore returns null for a page until getItem has run for that position.
 */
package com.obbetia.skyeasy.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.obbetia.skyeasy.WEFragment;
import com.obbetia.skyeasy.app.fragment.FragmentFactory;
import com.obbetia.skyeasy.app.fragment.TeamChoiceFragment;
import com.obbetia.skyeasy.app.fragment.TeamChoiceFragment2;
import com.obbetia.skyeasy.app.widget.lazyviewpage.LazyFragmentPagerAdapter;
import com.obbetia.skyeasy.base.BaseFragment;

/**
 * 成员选择界面的viewpagerAdapter
 */

public class MemberChoicePagerAdapter extends LazyFragmentPagerAdapter {
    private TeamChoiceFragment2 teamChoiceFragment;
    private TeamChoiceFragment groupChoiceFragment;
    final int PAGE_COUNT = 2;
    private String tabTitles[];
    private Context context;

    private BaseFragment currentFragment;

    public MemberChoicePagerAdapter(FragmentManager fm, Context context, String[] tabtitles) {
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

    @Override
    public CharSequence getPageTitle(int position) {

        // Titles come from the array passed to the constructor. It needs at least PAGE_COUNT
        // entries, or positions 0 and 1 index past its end.
        return this.tabTitles[position];
    }

    @Override
    protected Fragment getItem(ViewGroup container, int position) {
        WEFragment fragement = null;
        switch (position) {
            case 0://选择团队成员

                teamChoiceFragment = (TeamChoiceFragment2) FragmentFactory.getFragmentByTag(TeamChoiceFragment2.FRAGMENT_TAG, 0);
                fragement = teamChoiceFragment;
                break;
            case 1://选择分组成员
                groupChoiceFragment = (TeamChoiceFragment) FragmentFactory.getFragmentByTag(TeamChoiceFragment.FRAGMENT_TAG, 1);
                fragement = groupChoiceFragment;
                break;
        }
        return fragement;
    }

    /**
     * Any position other than 0 selects the group page, so position 5 returns the same fragment as
     * position 1. The result is also stored in currentFragment, which overwrites any value set
     * through setCurrentFragment.
     */
    public BaseFragment getCurrentFragment(int position) {
        if (position == 0) {
            currentFragment = teamChoiceFragment;
        } else {
            currentFragment = groupChoiceFragment;
        }


        return currentFragment;
    }

    public void setCurrentFragment(BaseFragment currentFragment) {
        this.currentFragment = currentFragment;
    }
}
