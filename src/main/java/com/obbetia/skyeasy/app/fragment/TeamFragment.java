/*
 * Team tab screen. It inflates a layout holding a pager and a segmented tab bar and fills the
 * pager with two pages titled from string resources. It then links the pager and the tab bar both
 * ways, so picking a tab turns the page and swiping a page moves the tab. setupFragmentComponent
 * is empty, so nothing is injected for this fragment.
 */
package com.obbetia.skyeasy.app.fragment;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEFragment;
import com.obbetia.skyeasy.app.adapter.TeamFragmentPagerAdapter;
import com.obbetia.skyeasy.app.widget.lazyviewpage.LazyFragmentPagerAdapter;
import com.obbetia.skyeasy.app.widget.segmenttab.OnTabSelectListener;
import com.obbetia.skyeasy.app.widget.segmenttab.SegmentTabLayout;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.presenter.TeamPresenter;

/**
 * The team tab: my team and my groups in a ViewPager, kept in step with a SegmentTabLayout.
 */
public class TeamFragment extends WEFragment<TeamPresenter> implements LazyFragmentPagerAdapter.Laziable {

    public static String FRAGMENT_TAG = TeamFragment.class.getSimpleName();

    public static TeamFragment newInstance() {
        return new TeamFragment();
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    protected View initView() {
        // With a null parent, the layout's root gets no layout params from the XML; the caller
        // attaches the returned view.
        return LayoutInflater.from(getActivity()).inflate(R.layout.where_pager, null);
    }

    @Override
    protected void initData() {
        // The same two titles feed both the adapter and the tab bar, so page i and tab i line up.
        String[] tabtitles = new String[]{getString(R.string.my_team), getString(R.string.my_group)};
        final ViewPager viewPager = (ViewPager) mRootView.findViewById(R.id.viewpager);
        final SegmentTabLayout tab = (SegmentTabLayout) mRootView.findViewById(R.id.tl_where);
        // The child fragment manager is used because the pages are fragments nested in this one.
        viewPager.setAdapter(new TeamFragmentPagerAdapter(getChildFragmentManager(), getActivity(), tabtitles));
        tab.setTabData(tabtitles);
        // Tapping a tab moves the pager to the same index; reselecting the current tab does
        // nothing.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Swiping moves the tab highlight. A tap's setCurrentItem also fires onPageSelected, which
        // sets the tab that is already current.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tab.setCurrentTab(position);
            }
        });
    }
}
