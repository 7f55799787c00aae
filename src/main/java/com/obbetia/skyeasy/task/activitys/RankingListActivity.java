/*
 * Shows a team ranking screen with two tabs, completion rate and task count, each backed by a page
 * in a ViewPager. The segment tab bar and the pager drive each other, so choosing a tab or swiping
 * a page keeps both on the same index. setupViews runs after super.onCreate returns and reads the
 * @BindView fields, so they must be bound by then. No presenter is injected, and the view contract
 * methods do nothing.
 */
package com.obbetia.skyeasy.task.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.app.widget.lazyviewpage.LazyFragmentPagerAdapter;
import com.obbetia.skyeasy.app.widget.segmenttab.OnTabSelectListener;
import com.obbetia.skyeasy.app.widget.segmenttab.SegmentTabLayout;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.task.adapter.RankingListPagerAdapter;
import com.obbetia.skyeasy.task.mvp.contract.TaskManageContract;

public class RankingListActivity extends WEActivity implements TaskManageContract.View, LazyFragmentPagerAdapter.Laziable{

    @BindView(R.id.tl_where)
    SegmentTabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.toolbar_title)
    TextView title;

    private RankingListPagerAdapter pagerAdapter;
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        title.setText("团队排行榜");

        // One array feeds both the adapter and the tab labels, so tab i and page i name the same
        // ranking, and reordering it changes both together.
        String[] tabtitles = {"完成率", "任务量"};
        pagerAdapter=new RankingListPagerAdapter(getSupportFragmentManager(),this,tabtitles);
        viewPager.setAdapter(pagerAdapter);
        mTab.setTabData(tabtitles);
        // A tab tap moves the pager, and the page listener below moves the tab, keeping the two in
        // step in either direction.
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swipes reach the tab bar only through this call; without it a swiped page would
                // leave the old tab highlighted.
                mTab.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected View initView() {
        // The layout reused here must contain the tl_where, viewpager and toolbar_title ids that
        // the bound fields expect.
        return LayoutInflater.from(this).inflate(R.layout.activity_task_manage, null, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }
}
