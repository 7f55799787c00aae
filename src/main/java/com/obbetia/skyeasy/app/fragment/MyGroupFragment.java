/*
 * Lists the user's personal groups, with pull-down refresh and pull-up load-more driven by
 * requestGroup(true) and requestGroup(false). A row tap or the add button leads to goEditGroup,
 * which opens GroupEditActivity with request code 0. Every return from that screen reloads the
 * list, whatever the result. An inflated ViewStub image serves as the empty or error picture,
 * shown through showViewstub and cleared before each reload.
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
import com.obbetia.skyeasy.app.activity.GroupEditActivity;
import com.obbetia.skyeasy.app.widget.shswiperefreshlayout.core.SHSwipeRefreshLayout;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerMyGroupComponent;
import com.obbetia.skyeasy.di.module.MyGroupModule;
import com.obbetia.skyeasy.mvp.contract.MyGroupContract;
import com.obbetia.skyeasy.mvp.model.entity.PersonalGroup;
import com.obbetia.skyeasy.mvp.presenter.MyGroupPresenter;
import com.obbetia.skyeasy.utils.ToastUtil;

/**
 * My personal groups, paged; a tap edits a group, the add button creates one. The list reloads
 * when the edit screen closes.
 */
public class MyGroupFragment extends WEFragment<MyGroupPresenter> implements MyGroupContract.View {

    public static final String FRAGMENT_TAG = MyGroupFragment.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private SHSwipeRefreshLayout mSHSwipeRefreshLayout;
    private ViewStub stub;
    private ImageView image;

    public static MyGroupFragment newInstance() {
        return new MyGroupFragment();
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerMyGroupComponent.builder().appComponent(appComponent)
                .myGroupModule(new MyGroupModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.where_fragment_my_group, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.id_recyclerview);
        mSHSwipeRefreshLayout = (SHSwipeRefreshLayout) view.findViewById(R.id.SHswipeRefreshLayout);
        stub = (ViewStub) view.findViewById(R.id.viewstub_image);
        // Here the inflated root itself is the ImageView, so inflate's return value is used
        // directly.
        image = (ImageView) stub.inflate();
        // After inflation the stub forwards visibility to the inflated image, so this starts with
        // the picture hidden.
        stub.setVisibility(View.GONE);
        view.findViewById(R.id.add_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null group means the edit screen creates a new group rather than editing one.
                goEditGroup(null);
            }
        });
        return view;
    }

    @Override
    protected void initData() {
        // Unlike refresh, the first load runs without first hiding the placeholder; it starts
        // hidden after initView.
        mPresenter.requestGroup(true);
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        mSHSwipeRefreshLayout.setOnRefreshListener(new SHSwipeRefreshLayout.SHSOnRefreshListener() {
            @Override
            public void onRefresh() {
                // The placeholder is cleared first so a reload with results does not leave an old
                // picture on top.
                hideViewstub();
                mPresenter.requestGroup(true);
            }

            @Override
            public void onLoading() {
                mPresenter.requestGroup(false);
            }

            @Override
            public void onRefreshPulStateChange(float percent, int state) {
            }

            @Override
            public void onLoadmorePullStateChange(float percent, int state) {
            }
        });
    }

    /**
     * A null group opens the screen for a new one.
     */
    @Override
    public void goEditGroup(PersonalGroup group) {
        Intent intent = new Intent(getActivity(), GroupEditActivity.class);
        // Passing the group as an extra means PersonalGroup must be Serializable or Parcelable; a
        // null is stored as is.
        intent.putExtra("personalGroup", group);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither requestCode nor resultCode is checked, so even a cancelled edit reloads the
        // first page.
        hideViewstub();
        mPresenter.requestGroup(true);
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {
        mSHSwipeRefreshLayout.finishLoadmore();
    }

    @Override
    public void showViewstub(int type) {
        // type is a drawable resource id, for example the empty or error picture chosen by the
        // presenter.
        image.setImageResource(type);
        stub.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideViewstub() {
        stub.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the pull-down refresh animation once the presenter finishes a request.
        mSHSwipeRefreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // Unlike the other view methods here, this one actually starts the given intent.
        startActivity(intent);
    }

    @Override
    public void killMyself() {

    }
}
