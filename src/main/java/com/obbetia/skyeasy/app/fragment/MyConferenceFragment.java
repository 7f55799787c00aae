/*
 * Shows the list of conferences the user started, with pull-down refresh, pull-up load-more and
 * swipe-left delete. The presenter hands over an adapter through setAdapter, which wires the list,
 * the swipe helper and the refresh listener. Refreshes call requestConference(true), and load-more
 * calls requestConference(false). A tap opens ConferenceInfoActivity with request code 1, and a
 * result code of 1 reloads the list. A picture in the inflated ViewStub takes the list's place
 * when offline, and each refresh hides it again.
 */
package com.obbetia.skyeasy.app.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEFragment;
import com.obbetia.skyeasy.app.activity.ConferenceInfoActivity;
import com.obbetia.skyeasy.app.adapter.ConferencesRecyclerAdapter;
import com.obbetia.skyeasy.app.adapter.ItemTouchHelperCallback;
import com.obbetia.skyeasy.app.widget.itemtouchhelper.ItemTouchHelperExtension;
import com.obbetia.skyeasy.app.widget.shswiperefreshlayout.core.SHSwipeRefreshLayout;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerMyConferenceComponent;
import com.obbetia.skyeasy.di.module.MyConferenceModule;
import com.obbetia.skyeasy.mvp.contract.MyConferenceContract;
import com.obbetia.skyeasy.mvp.model.entity.Conference;
import com.obbetia.skyeasy.mvp.presenter.MyConferencePresenter;
import com.obbetia.skyeasy.utils.NetUtils;
import com.obbetia.skyeasy.utils.ToastUtil;

/**
 * 我发起的会议：下拉刷新、上拉加载，左滑取消会议
 */
public class MyConferenceFragment extends WEFragment<MyConferencePresenter> implements MyConferenceContract.View {

    public static String FRAGMENT_TAG = MyConferenceFragment.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private SHSwipeRefreshLayout mSHSwipeRefreshLayout;
    private ViewStub stub;
    private ImageView image;

    /**
     * Kept on the fragment so the swipe callback and helper live as long as the adapter that uses
     * them; both are replaced each time setAdapter runs.
     */
    public ItemTouchHelperExtension.Callback mCallback;
    public ItemTouchHelperExtension mItemTouchHelper;

    public static MyConferenceFragment newInstance() {
        return new MyConferenceFragment();
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerMyConferenceComponent.builder()
                .appComponent(appComponent)
                .myConferenceModule(new MyConferenceModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        // Inflating with a null parent means the root's layout params from XML are not applied
        // here.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_invited_conference, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mSHSwipeRefreshLayout = (SHSwipeRefreshLayout) view.findViewById(R.id.SHswipeRefreshLayout);
        stub = (ViewStub) view.findViewById(R.id.viewstub_image);
        // The stub must be inflated before the next lookup, because the placeholder ImageView only
        // joins the hierarchy once the stub is replaced.
        stub.inflate();
        image = (ImageView) view.findViewById(R.id.viewstub_demo_imageview);
        return view;
    }

    @Override
    protected void initData() {
        // When offline no request is made at all; the net_error picture is shown and the list
        // stays empty until a refresh succeeds.
        if (!NetUtils.isNetworkConnected(getActivity())) {
            showViewstub(R.mipmap.net_error);
        } else {
            mPresenter.requestConference(true);
        }
    }

    @Override
    public void setAdapter(ConferencesRecyclerAdapter adapter) {
        // The refresh listener is only attached here, so pull gestures do nothing until the
        // presenter has supplied an adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        //左滑显示删除
        mCallback = new ItemTouchHelperCallback<>(adapter);
        // The helper turns swipes into the adapter's swipe handling, and the adapter also gets the
        // helper so both ends of the gesture share one instance.
        mItemTouchHelper = new ItemTouchHelperExtension(mCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        adapter.setItemTouchHelperExtension(mItemTouchHelper);
        mSHSwipeRefreshLayout.setOnRefreshListener(new SHSwipeRefreshLayout.SHSOnRefreshListener() {
            @Override
            public void onRefresh() {
                // The placeholder is hidden before the request so a successful reload is not
                // covered by a stale error picture.
                hideViewstub();
                mPresenter.requestConference(true);
            }

            @Override
            public void onLoading() {
                // false asks for the next batch rather than a reload; endLoadMore later stops the
                // load-more indicator.
                mPresenter.requestConference(false);
            }

            @Override
            public void onRefreshPulStateChange(float percent, int state) {
            }

            @Override
            public void onLoadmorePullStateChange(float percent, int state) {
            }
        });
    }

    @Override
    public void goConferenceInfo(Conference conference) {
        Intent intent = new Intent(getActivity(), ConferenceInfoActivity.class);
        // Only the conference id travels to the details screen, under the key "meetingId".
        intent.putExtra("meetingId", conference.getId());
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 详情页取消了会议
        if (resultCode == 1) {
            // requestCode is not checked, so any returning screen that sets result code 1 triggers
            // a full reload.
            mPresenter.requestConference(true);
        }
    }

    @Override
    public void showViewstub(int drawableId) {
        // drawableId is a drawable resource; because the stub is already inflated, setting its
        // visibility toggles the inflated image.
        image.setImageResource(drawableId);
        stub.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideViewstub() {
        stub.setVisibility(View.GONE);
    }

    @Override
    public void startLoadMore() {
    }

    @Override
    public void endLoadMore() {
        // Stops the pull-up indicator started by onLoading; hideLoading does the same for the
        // pull-down indicator.
        mSHSwipeRefreshLayout.finishLoadmore();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        mSHSwipeRefreshLayout.finishRefresh();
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
}
