/*
 * Builds a two-page ViewPager and a two-tab SegmentTabLayout from one pair of titles and keeps
 * them in step both ways. Choosing a tab moves the pager, and a page change, whether it comes from
 * a swipe or from a tab, selects the matching tab.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.app.adapter.WhereFragmentPagerAdapter;
import com.obbetia.skyeasy.app.widget.segmenttab.OnTabSelectListener;
import com.obbetia.skyeasy.app.widget.segmenttab.SegmentTabLayout;
import com.obbetia.skyeasy.di.component.AppComponent;

/**
 * Whereabouts: my entries and others' by group, in a ViewPager kept in step with a
 * SegmentTabLayout.
 */
public class WhereActivity extends WEActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tl_where)
    SegmentTabLayout mTab;

    /**
     * Empty: nothing is injected into this activity.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.where_pager, null);
    }

    @Override
    protected void initData() {
        // One array feeds both the adapter and the tab bar, so tab i and page i get the same title
        // in the same order.
        String[] tabtitles = new String[]{getString(R.string.where_mine), getString(R.string.where_others)};
        viewPager.setAdapter(new WhereFragmentPagerAdapter(getSupportFragmentManager(), this, tabtitles));
        mTab.setTabData(tabtitles);
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            // Reselecting the current tab does nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTab.setCurrentTab(position);
            }
        });
    }

}
