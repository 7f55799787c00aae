/*
 * Lazily supplies two message pages, each fetched from FragmentFactory by its tag. Position 0 is
 * the ConferenceMsgFragment and position 1 is the SystemMsgFragment. This adapter does not
 * override getPageTitle.
 */
package com.obbetia.skyeasy.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.obbetia.skyeasy.app.fragment.ConferenceMsgFragment;
import com.obbetia.skyeasy.app.fragment.FragmentFactory;
import com.obbetia.skyeasy.app.fragment.SystemMsgFragment;
import com.obbetia.skyeasy.app.widget.lazyviewpage.LazyFragmentPagerAdapter;
import com.obbetia.skyeasy.base.BaseFragment;

public class MessagePagerAdapter extends LazyFragmentPagerAdapter {
    final int PAGE_COUNT = 2;

    public MessagePagerAdapter(FragmentManager fm) {
        super(fm);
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
    protected Fragment getItem(ViewGroup container, int position) {
        BaseFragment fragement = null;
        // Only positions 0 and 1 are handled, and any other position returns null. getCount
        // reports exactly two pages, so the pager asks only for those two.
        switch (position) {
            case 0:

                fragement = FragmentFactory.getFragmentByTag(ConferenceMsgFragment.FRAGMENT_TAG, 0);

                break;
            case 1:
                fragement = FragmentFactory.getFragmentByTag(SystemMsgFragment.FRAGMENT_TAG, 0);
                break;
        }
        return fragement;
    }


}
