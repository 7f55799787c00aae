/*
 * Shows a RecyclerView list driven by MyApplicationPresenter, with pull-to-refresh and pull-up
 * load-more through SHSwipeRefreshLayout, and a ViewStub image shown over the list when there is
 * no network. setupFragmentComponent builds the Dagger component so mPresenter is set. initData
 * then inflates the placeholder and, when the network is up and both WEApplication company-type
 * and audit-status checks pass, asks the presenter for the first page. The presenter later calls
 * setAdapter, and only then are the layout manager and the refresh listener installed. Tapping
 * through to details passes the item id to MyApplicationDetailActivity.
 */
package com.obbetia.skyeasy.app.main.affair.myapplication;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.WEFragment;
import com.obbetia.skyeasy.app.main.affair.detail.MyApplicationDetailActivity;
import com.obbetia.skyeasy.app.widget.itemtouchhelper.ItemTouchHelperExtension;
import com.obbetia.skyeasy.app.widget.shswiperefreshlayout.core.SHSwipeRefreshLayout;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.utils.NetUtils;
import com.obbetia.skyeasy.utils.ToastUtil;

public class MyApplicationFragment extends WEFragment<MyApplicationPresenter> implements MyApplicationContract.View,SwipeRefreshLayout.OnRefreshListener{

    public static final String FRAGMENT_TAG = MyApplicationFragment.class.getSimpleName();
    @BindView(R.id.id_recyclerview)
    RecyclerView mRecyclerView;

    private boolean isLoadingMore;

    /**
     * Holds the last do-not-disturb value read from preferences. It serves as the default when the
     * preference has no entry yet, and starts at 0.
     */
    private int disturbStatus;

    public ItemTouchHelperExtension mItemTouchHelper;
    public ItemTouchHelperExtension.Callback mCallback;

    // 以下代码为占位图用到的代码
    private ViewStub stub;
    private ImageView image;

    @BindView(R.id.SHswipeRefreshLayout)
    SHSwipeRefreshLayout mSHSwipeRefreshLayout;

    public static MyApplicationFragment newInstance() {
        return new MyApplicationFragment();
    }

    /**
     * Passes this fragment as the View to MyApplicationModule, so the presenter created by the
     * component talks back to this instance.
     */
    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerMyApplicationComponent
                .builder()
                .appComponent(appComponent)
                .myApplicationModule(new MyApplicationModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_application, null);
    }

    @Override
    protected void initData() {
        // The placeholder must be inflated before any branch below, because showViewstub uses the
        // image found here. With no network, only the error image is shown. When either account
        // check fails, nothing is requested.
        initViewStub();
        if (!NetUtils.isNetworkConnected(getActivity())) {
            showViewstub(R.mipmap.net_error);
        } else if (WEApplication.checkCompanyType(getActivity(), true) && WEApplication.checkAuditStatus(getActivity())) {
            mPresenter.myGuestMealsList(0, true);
        }
    }

    @Override
    public void setAdapter(MyApplicationRecyclerAdapter adapter) {
        // The refresh and load-more listener is set only here, so pull gestures have no handler
        // from this fragment until the first adapter arrives. Each call sets the layout manager
        // and listener again.
        mRecyclerView.setAdapter(adapter);
        initRecycleView(adapter);
        initSwipeRefreshLayout();
    }

    private void initRecycleView(MyApplicationRecyclerAdapter adapter)
    {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        configRecycleView(mRecyclerView, layoutManager);
    }

    private void configRecycleView(RecyclerView recyclerView, RecyclerView.LayoutManager mLayoutManager) {
        recyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        mSHSwipeRefreshLayout.finishRefresh();
    }

    @Override
    public void startLoadMore() {
        isLoadingMore = true;
    }

    @Override
    public void endLoadMore() {
        isLoadingMore = false;
        mSHSwipeRefreshLayout.finishLoadmore();
    }


    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Performs the same checks as the SHSwipeRefreshLayout listener below, but reloads without
     * clearing the list first. Failed account checks only stop the refresh animation, so the
     * layout does not stay stuck in its refreshing state.
     */
    @Override
    public void onRefresh() {
        if (!NetUtils.isNetworkConnected(getActivity())) {
            showViewstub(R.mipmap.net_error);
            hideLoading();
            endLoadMore();
            mPresenter.clearList();
        } else {
            hideViewstub();
            if (!WEApplication.checkCompanyType(getActivity(), true))
            {
                hideLoading();
            }else if(!WEApplication.checkAuditStatus(getActivity()))
            {
                hideLoading();
            }else {
                mPresenter.myGuestMealsList(0, true);
            }
        }
    }

    private void initSwipeRefreshLayout()
    {
        // Both paths stop the spinner and the load-more footer when offline, so neither remains
        // active after a gesture that cannot be served.
        mSHSwipeRefreshLayout.setOnRefreshListener(new SHSwipeRefreshLayout.SHSOnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!NetUtils.isNetworkConnected(getActivity())) {
                    showViewstub(R.mipmap.net_error);
                    hideLoading();
                    endLoadMore();
                    mPresenter.clearList();
                } else {
                    hideViewstub();
                    if (!WEApplication.checkCompanyType(getActivity(), true))
                    {
                        hideLoading();
                    }else if(!WEApplication.checkAuditStatus(getActivity()))
                    {
                        hideLoading();
                    }else {
                        // The list is cleared before the first page is requested, so a refresh
                        // replaces items instead of appending them.
                        mPresenter.clearList();
                        mPresenter.myGuestMealsList(0, true);
                    }
                }
            }

            @Override
            public void onLoading() {
                // Load-more calls the same presenter method with false where refresh passes true.
                // Offline, it only closes the footer.
                if (!NetUtils.isNetworkConnected(getActivity())) {
                    endLoadMore();
                } else {
                    mPresenter.myGuestMealsList(0, false);
                }
            }

            @Override
            public void onRefreshPulStateChange(float percent, int state) {
                switch (state) {
                    default:
                        return;
                }
            }

            @Override
            public void onLoadmorePullStateChange(float percent, int state) {
                switch (state) {
                    default:
                        return;
                }
            }
        });
    }

    @Override
    public void goWhereEdit(MyApplicationListItem item) {
        Intent intent = new Intent(getActivity(), MyApplicationDetailActivity.class);
        // The detail screen receives the item id under "id" and the fixed string "1" under "type".
        intent.putExtra("id",item.getId());
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is ignored. Only result code 0x01 hides the placeholder and reloads the
        // first page; any other result leaves the screen unchanged.
        switch (resultCode) {
            case 0x01:
                hideViewstub();
                mPresenter.myGuestMealsList(0, true);
                break;
            default:
                break;
        }
    }

    public void initViewStub()
    {
        stub = (ViewStub) mRootView.findViewById(R.id.viewstub_image);
        // After inflate() the stub is no longer in the layout, so this method must run only once
        // per root view. A second inflate would fail.
        stub.inflate();
        image = (ImageView) mRootView.findViewById(R.id.viewstub_demo_imageview);
    }

    @Override
    public void showViewstub(int drawableId) {
        // Once the stub has been inflated, visibility set on it is applied to the inflated layout.
        // That lets showViewstub and hideViewstub toggle the placeholder through the stub.
        image.setImageResource(drawableId);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideViewstub() {
        if (stub != null) {
            stub.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeDisturbStatus() {
        // Toggles the stored flag: 0 becomes 1 and 1 becomes 0. Any other stored value is left as
        // it is. With no stored entry, the field's current value decides, which is 0 at first, so
        // the first call stores 1.
        disturbStatus = WEApplication.getPrefs().getInt("disturbStatus", disturbStatus);
        if (disturbStatus == 0) {
            WEApplication.getPrefs().edit().putInt("disturbStatus", 1).commit();
        } else if (disturbStatus == 1) {
            WEApplication.getPrefs().edit().putInt("disturbStatus", 0).commit();
        }
    }

}
