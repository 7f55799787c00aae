/*
 * Shows the user's "where" entries as the view side of MyWherePresenter, with pull-to-refresh and
 * load-more on SHSwipeRefreshLayout, swipe actions on rows, an add button and a do-not-disturb
 * toggle. Dagger injects the presenter in setupFragmentComponent. The list, swipe helper and
 * refresh listener are only wired when the presenter calls setAdapter. Requests go out only when
 * the network is up and WEApplication's company-type and audit-status checks pass; refreshes pass
 * true to requestMyWheres and load-more passes false.
 */
package com.obbetia.skyeasy.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.WEFragment;
import com.obbetia.skyeasy.app.activity.WhereEditActivity;
import com.obbetia.skyeasy.app.adapter.ItemTouchHelperCallback;
import com.obbetia.skyeasy.app.adapter.WhereRecyclerAdapter;
import com.obbetia.skyeasy.app.widget.itemtouchhelper.ItemTouchHelperExtension;
import com.obbetia.skyeasy.app.widget.shswiperefreshlayout.core.SHSwipeRefreshLayout;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerMyWhereComponent;
import com.obbetia.skyeasy.di.module.MyWhereModule;
import com.obbetia.skyeasy.mvp.contract.MyWhereContract;
import com.obbetia.skyeasy.mvp.model.entity.Where;
import com.obbetia.skyeasy.mvp.presenter.MyWherePresenter;
import com.obbetia.skyeasy.utils.NetUtils;
import com.obbetia.skyeasy.utils.ToastUtil;

public class MyWhereFragment extends WEFragment<MyWherePresenter> implements MyWhereContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    public static final String FRAGMENT_TAG = MyWhereFragment.class.getSimpleName();
    @BindView(R.id.id_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.SHswipeRefreshLayout)
    SHSwipeRefreshLayout mSHSwipeRefreshLayout;
    @BindView(R.id.bt_add)
    Button add;
    @BindView(R.id.bt_disturb)
    Button disturb;
    /**
     * Copy of the "disturbStatus" preference (0 or 1) read in disturb; changeDisturbStatus
     * branches on it, so it must be read before the presenter answers.
     */
    private int disturbStatus;


    public static MyWhereFragment newInstance() {
        return new MyWhereFragment();
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // MyWhereModule receives this view so the presenter can call back into it; inject assigns
        // mPresenter through MyWhereFragment_MembersInjector.
        DaggerMyWhereComponent.builder().appComponent(appComponent)
                .myWhereModule(new MyWhereModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_where, null);
    }

    @Override
    protected void initData() {
        initViewStub();
        if (!NetUtils.isNetworkConnected(getActivity())) {
            showViewstub(R.mipmap.net_error);
        } else {
            // If either check fails, nothing is requested and no image is shown, so the list stays
            // empty.
            if(WEApplication.checkCompanyType(getActivity(),true)&&WEApplication.checkAuditStatus(getActivity())) {
                mPresenter.requestMyWheres(true);
            }

        }

    }


    @Override
    public void setAdapter(WhereRecyclerAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
        initRecycleView(adapter);
        initSwipeRefreshLayout();
    }

    @OnClick({R.id.bt_add})
    public void add() {
        // The checks short-circuit left to right, so the permission text for "QUXIANG_APP:PUBLISH"
        // is only checked after company type and audit pass; request code 0 marks a new entry.
        if (WEApplication.checkCompanyType(getActivity(), true) && WEApplication.checkAuditStatus(getActivity())&&WEApplication.checkPermissionShowText("QUXIANG_APP:PUBLISH",getActivity())) {
            Intent intent = new Intent(mActivity, WhereEditActivity.class);
            startActivityForResult(intent, 0);
        }

    }

    @OnClick({R.id.bt_disturb})
    public void disturb() {
        // Asks the presenter for the opposite of the stored value; any stored value other than 0
        // or 1 makes the button do nothing.
        disturbStatus= WEApplication.getPrefs().getInt("disturbStatus", 0);
         if(disturbStatus==0) {
            mPresenter.changeDisturbStatus(1);
        }else if(disturbStatus==1){
             mPresenter.changeDisturbStatus(0);
        }

    }
    /**
     * Index 0 repeats add and index 1 repeats disturb, with the same checks and the same toggle.
     */
    private void changeBoomButton(int index) {
        if (index == 0) {
            if (WEApplication.checkCompanyType(getActivity(), true) && WEApplication.checkAuditStatus(getActivity())&&WEApplication.checkPermissionShowText("QUXIANG_APP:PUBLISH",getActivity())) {
                Intent intent = new Intent(mActivity, WhereEditActivity.class);
                startActivityForResult(intent, 0);
            }
        } else if(index == 1){
            disturbStatus= WEApplication.getPrefs().getInt("disturbStatus", 0);
            if(disturbStatus==0) {
                mPresenter.changeDisturbStatus(1);
            }else if(disturbStatus==1){
                mPresenter.changeDisturbStatus(0);
            }
        }

    }






    private void initRecycleView(WhereRecyclerAdapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        configRecycleView(mRecyclerView, layoutManager);
        // The callback wraps the adapter, and the adapter is given the helper back so both share
        // one swipe state.
        mCallback = new ItemTouchHelperCallback<>(adapter);
        mItemTouchHelper = new ItemTouchHelperExtension(mCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        adapter.setItemTouchHelperExtension(mItemTouchHelper);
    }

    private void configRecycleView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }





    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation; showLoading is empty because the layout starts its
        // own indicator when pulled.
        mSHSwipeRefreshLayout.finishRefresh();
    }

    @Override
    public void startLoadMore() {
        // isLoadingMore is only written by these two methods.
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


    @Override
    public void onRefresh() {
        // Offline, this stops both indicators and has the presenter empty the list. Online, a
        // failed company-type or audit check only stops the spinner, without a request.
        if (!NetUtils.isNetworkConnected(getActivity())) {
            showViewstub(R.mipmap.net_error);
            hideLoading();
            endLoadMore();
            mPresenter.clearList();
        } else {
            hideViewstub();
            if (!WEApplication.checkCompanyType(getActivity(), true)) {
                hideLoading();
            } else if (!WEApplication.checkAuditStatus(getActivity())) {
                hideLoading();
            } else {
                mPresenter.requestMyWheres(true);
            }

        }

    }

    private boolean isLoadingMore;


    private void initSwipeRefreshLayout() {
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
                    if (!WEApplication.checkCompanyType(getActivity(), true)) {
                        hideLoading();
                    } else if (!WEApplication.checkAuditStatus(getActivity())) {
                        hideLoading();
                    } else {

                        mPresenter.requestMyWheres(true);
                    }
                }
            }

            @Override
            public void onLoading() {
                // Offline load-more only closes the footer and keeps the rows already loaded,
                // unlike refresh, which clears them.
                if (!NetUtils.isNetworkConnected(getActivity())) {
                    endLoadMore();
                } else {
                    mPresenter.requestMyWheres(false);
                }
            }

            @Override
            public void onRefreshPulStateChange(float percent, int state) {
                // Pull progress is ignored in both directions.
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
    public void goWhereEdit(Where where) {
        Intent intent = new Intent(getActivity(), WhereEditActivity.class);
        // The entry travels serialized under "where", with mode 0 and request code 1 marking an
        // edit.
        Bundle bundle = new Bundle();//创建Bundle对象
        bundle.putSerializable("where", where);//装入数据
        intent.putExtras(bundle);
        intent.putExtra("mode", 0);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode, so a result of 1 from either the add (0) or
        // edit (1) request reloads from the start; RESULT_OK (-1) and RESULT_CANCELED (0) fall
        // through and change nothing.
        switch (resultCode) {

            case 1:
                hideViewstub();
                mPresenter.requestMyWheres(true);
                break;
            default:
                break;

        }
    }



    private ImageView image;
    private ViewStub stub;

    public void initViewStub() {
        // Same one-time inflation as in MyTeamFragment; the stub then controls the inflated image
        // layout.
        stub = ((ViewStub) mRootView.findViewById(R.id.viewstub_image));
        stub.inflate();
        image = (ImageView) mRootView.findViewById(R.id.viewstub_demo_imageview);

    }

    @Override
    public void showViewstub(int drawableId) {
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

    public ItemTouchHelperExtension.Callback mCallback;
    public ItemTouchHelperExtension mItemTouchHelper;
    @Override
    public void changeDisturbStatus() {
        // Stored 0 turns the button to the "on" text with the blue background and writes 1; stored
        // 1 does the reverse. commit writes synchronously, and the field itself is not changed, so
        // the next click reads the preference again.
        if (disturbStatus == 0) {
            disturb.setText(R.string.dont_disturb_on);
            disturb.setBackgroundResource(R.drawable.btn_blue_bg);
            WEApplication.getPrefs().edit().putInt("disturbStatus", 1).commit();
        } else if (disturbStatus == 1) {
            disturb.setText(R.string.dont_disturb_off);
            disturb.setBackgroundResource(R.drawable.ui_rounded_rectangle_checked);
            WEApplication.getPrefs().edit().putInt("disturbStatus", 0).commit();
        }
    }
}
