/*
 * Feeds a two-page ViewPager with conference fragments taken from FragmentFactory and gives each
 * page a title from the array passed in. getTabView builds a custom tab view for a tab layout from
 * the same titles, so pages and tabs share one index.
 */
package com.obbetia.skyeasy.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.fragment.FragmentFactory;
import com.obbetia.skyeasy.app.fragment.InvitedConferenceFragment;
import com.obbetia.skyeasy.app.fragment.MyConferenceFragment;

public class ConferenceFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Fixed page count, so tabTitles must hold at least two entries or getPageTitle and getTabView
     * throw ArrayIndexOutOfBoundsException.
     */
    final int PAGE_COUNT = 2;
    private Context context;
    private String tabTitles[];

    public ConferenceFragmentPagerAdapter(FragmentManager fm, Context context,
                                          String tabtitles[]) {
        super(fm);
        this.context = context;
        this.tabTitles = tabtitles;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives the MyConferenceFragment tag; every other position, including any
        // out-of-range one, gives the invited-conference fragment.
        if(position==0){
            return  FragmentFactory.getFragmentByTag(MyConferenceFragment.FRAGMENT_TAG,0);
        }else{
            return  FragmentFactory.getFragmentByTag(InvitedConferenceFragment.FRAGMENT_TAG,0);
        }
    }


    public View getTabView(int position) {
        // Inflated with a null parent, so the layout's root layout params are not applied; the
        // caller attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.conference_list_tab_item, null);
        TextView tv = (TextView) view.findViewById(R.id.textView);
        tv.setText(tabTitles[position]);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];

    }
}
