/*
 * Two-page message screen. The ViewPager gets a MessagePagerAdapter and the segment tab bar gets
 * two labels, conference messages and system messages. The two are kept in step both ways: picking
 * a tab moves the pager, and swiping the pager selects the tab. The @BindView fields are bound by
 * WEActivity before initData runs.
 */
package com.obbetia.skyeasy.app.activity;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.app.adapter.MessagePagerAdapter;
import com.obbetia.skyeasy.app.widget.segmenttab.OnTabSelectListener;
import com.obbetia.skyeasy.app.widget.segmenttab.SegmentTabLayout;
import com.obbetia.skyeasy.di.component.AppComponent;

/**
 * 消息：会议消息和系统消息两页
 */
public class MessageActivity extends WEActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tl_where)
    SegmentTabLayout mTab;

    /**
     * Empty because the screen has no presenter to inject.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.main_activity_message, null, false);
    }

    @Override
    protected void initData() {
        viewPager.setAdapter(new MessagePagerAdapter(getSupportFragmentManager()));
        // The label order must match the adapter's page order, because positions pass between the
        // tab bar and the pager unchanged. Tab 0 is page 0.
        mTab.setTabData(new String[]{getString(R.string.main_conference_msg), getString(R.string.main_system_msg)});
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            // Tapping the tab that is already selected does nothing.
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
