/*
 * Two-page lazy pager for reports. Position 0 asks FragmentFactory for the MyReportFragment tag
 * and position 1 for the OtherWhereFragment tag, each with the same extra argument 3. Titles and
 * custom tab views are read from the tabTitles array passed in. getCount is fixed at two, so that
 * array needs at least two entries.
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
import com.obbetia.skyeasy.task.fragments.MyReportFragment;

public class ReportManagePagerAdapter extends LazyFragmentPagerAdapter {

    /**
     * getItem covers only positions 0 and 1, so this must stay in step with its switch.
     */
    final int PAGE_COUNT = 2;
    private String[] tabTitles;
    private Context context;

    public ReportManagePagerAdapter(FragmentManager fm, Context context, String[] tabtitles) {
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
        // Inflated without a parent, so the tab container supplies the layout params. The index
        // must be within tabTitles or an ArrayIndexOutOfBoundsException is thrown.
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
        // Positions outside 0 and 1 fall through and return null.
        switch (position) {
            case 0:
                fragment = FragmentFactory.getFragmentByTag(MyReportFragment.FRAGMENT_TAG, 3);
                break;
            case 1:
                fragment = FragmentFactory.getFragmentByTag(OtherWhereFragment.FRAGMENT_TAG, 3);
                break;
        }
        return fragment;
    }
}
