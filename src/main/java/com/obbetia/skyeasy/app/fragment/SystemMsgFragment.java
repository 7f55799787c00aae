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
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerSystemMsgComponent;
import com.obbetia.skyeasy.di.module.ConferenceMsgModule;
import com.obbetia.skyeasy.mvp.contract.ConferenceMsgContract;
import com.obbetia.skyeasy.mvp.presenter.ConferenceMsgPresenter;
import com.obbetia.skyeasy.utils.ToastUtil;

/**
 * 系统消息：下线、审核、移出团队、重置密码
 */
public class SystemMsgFragment extends WEFragment<ConferenceMsgPresenter> implements ConferenceMsgContract.View {

    public static final String FRAGMENT_TAG = SystemMsgFragment.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private ImageView image;
    private ViewStub stub;

    public static SystemMsgFragment newInstance() {
        return new SystemMsgFragment();
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerSystemMsgComponent.builder().appComponent(appComponent)
                .conferenceMsgModule(new ConferenceMsgModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_fragment_system_msg, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        stub = (ViewStub) view.findViewById(R.id.viewstub_image);
        stub.inflate();
        image = (ImageView) view.findViewById(R.id.viewstub_demo_imageview);
        return view;
    }

    @Override
    protected void initData() {
        mPresenter.loadMessage(new String[]{"1003", "1004", "1006", "1007"});
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showViewstub(int drawableId) {
        image.setImageResource(drawableId);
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
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
    }
}
