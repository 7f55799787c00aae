/*
 * Shows two pages in a ViewPager under a segmented tab bar and keeps the two in step. Once the
 * host activity is created, setupViews builds the pager adapter from two localized titles, gives
 * the same titles to the tab bar, and adds a listener to each side so that choosing a tab moves
 * the pager and swiping the pager moves the tab highlight. The code relies on mTab and viewPager
 * being bound from the layout inflated in initView before onActivityCreated runs. The injection
 * hook and initData are left empty.
 */
package com.obbetia.skyeasy.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEFragment;
import com.obbetia.skyeasy.app.adapter.ToDoItemFragmentPagerAdapter;
import com.obbetia.skyeasy.app.widget.lazyviewpage.LazyFragmentPagerAdapter;
import com.obbetia.skyeasy.app.widget.segmenttab.OnTabSelectListener;
import com.obbetia.skyeasy.app.widget.segmenttab.SegmentTabLayout;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.presenter.WherePresenter;

public class ToDoItemFragment extends WEFragment<WherePresenter> implements LazyFragmentPagerAdapter.Laziable {

    @BindView(R.id.tl_where)
    SegmentTabLayout mTab;

    private ToDoItemFragmentPagerAdapter pagerAdapter;

    /**
     * Holds the class's simple name; the field is public and not final, so any code can reassign
     * it.
     */
    public static String FRAGMENT_TAG = ToDoItemFragment.class.getSimpleName();

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    public static ToDoItemFragment newInstance() {
        return new ToDoItemFragment();
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Called after super so the base class's setup has finished before the pager and tab bar
        // are touched.
        setupViews();

    }

    @Override
    protected View initView() {

        // Inflating with a null root means the layout_ attributes on the XML root element are not
        // applied against any parent.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_todoitem, null);
    }

    private void setupViews() {

        // One array feeds both the adapter and the tab bar, so tab index 0 (my_application) and
        // page 0 line up, as do index 1 (wait_me_to_apply) and page 1.
        String tabtitles[] = new String[]{getString(R.string.my_application), getString(R.string.wait_me_to_apply)};
        pagerAdapter = new ToDoItemFragmentPagerAdapter(getChildFragmentManager(), getActivity(), tabtitles);
        viewPager.setAdapter(pagerAdapter);

        mTab.setTabData(tabtitles);
        // Tab to page: a tab selection calls setCurrentItem, and a reselected tab does nothing.
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Page to tab: only onPageSelected acts, so the tab highlight changes once a page has
        // settled and not while it is dragged part way.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                mTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initData() {

    }

}
