/*
 * Supplies the four main pages of a LazyFragmentPagerAdapter from FragmentFactory and records each
 * fragment under its tag when created. getItem fills fragmentMap and getCurrentFragment reads it
 * back by the same position-to-tag mapping, so the two switches must stay in step.
 */
package com.obbetia.skyeasy.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.obbetia.skyeasy.app.fragment.ConferenceFragment;
import com.obbetia.skyeasy.app.fragment.FragmentFactory;
import com.obbetia.skyeasy.app.fragment.PersonalCenterFragment;
import com.obbetia.skyeasy.app.fragment.TeamFragment;
import com.obbetia.skyeasy.app.fragment.ToDoItemFragment;
import com.obbetia.skyeasy.app.widget.lazyviewpage.LazyFragmentPagerAdapter;
import com.obbetia.skyeasy.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class MainLazyFragmentPagerAdapter extends LazyFragmentPagerAdapter {


    /**
     * Public and written only in getItem; each entry holds the fragment last created for that tag.
     */
    public Map<String, Fragment> fragmentMap = new HashMap<String, Fragment>();

    public MainLazyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(ViewGroup container, int position) {
        BaseFragment fragment = null;
        // Positions 0 to 3 map to the conference, to-do, team and personal-center tags in that
        // order.
        switch (position) {
            case 0:
                fragment = FragmentFactory.getFragmentByTag(ConferenceFragment.FRAGMENT_TAG, 0);
                fragmentMap.put(ConferenceFragment.FRAGMENT_TAG, fragment);
                break;
            case 1:
                fragment = FragmentFactory.getFragmentByTag(ToDoItemFragment.FRAGMENT_TAG, 0);
                fragmentMap.put(ToDoItemFragment.FRAGMENT_TAG, fragment);
                break;
            case 2:
                fragment = FragmentFactory.getFragmentByTag(TeamFragment.FRAGMENT_TAG, 0);
                fragmentMap.put(TeamFragment.FRAGMENT_TAG, fragment);
                break;
            case 3:
                fragment = FragmentFactory.getFragmentByTag(PersonalCenterFragment.FRAGMENT_TAG, 0);
                fragmentMap.put(PersonalCenterFragment.FRAGMENT_TAG, fragment);
                break;
            // Any position outside 0 to 3 returns null and stores nothing.
            default:
                break;

        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the four cases handled in getItem and getCurrentFragment.
        return 4;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Only delegates to the parent; it adds no behaviour of its own.
        super.finishUpdate(container);
    }

    /**
     * Returns null for a position whose getItem has not run yet, since the map is filled only
     * there; for example position 2 stays null until the team page has been created.
     */
    public Fragment getCurrentFragment(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = fragmentMap.get(ConferenceFragment.FRAGMENT_TAG);
                break;
            case 1:
                fragment = fragmentMap.get(ToDoItemFragment.FRAGMENT_TAG);
                break;
            case 2:
                fragment = fragmentMap.get(TeamFragment.FRAGMENT_TAG);
                break;
            case 3:
                fragment = fragmentMap.get(PersonalCenterFragment.FRAGMENT_TAG);
                break;
            default:
                break;

        }
        return fragment;
    }

}
