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
import com.obbetia.skyeasy.di.component.DaggerWhereMsgComponent;
import com.obbetia.skyeasy.di.module.ConferenceMsgModule;
import com.obbetia.skyeasy.mvp.contract.ConferenceMsgContract;
import com.obbetia.skyeasy.mvp.presenter.ConferenceMsgPresenter;
import com.obbetia.skyeasy.utils.ToastUtil;

/**
 * The stored whereabouts messages (type 1002); a long press deletes one.
 */
public class WhereMsgFragment extends WEFragment<ConferenceMsgPresenter> implements ConferenceMsgContract.View {

    public static final String FRAGMENT_TAG = WhereMsgFragment.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private ViewStub stub;
    private ImageView image;

    public static WhereMsgFragment newInstance() {
        return new WhereMsgFragment();
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerWhereMsgComponent.builder().appComponent(appComponent)
                .conferenceMsgModule(new ConferenceMsgModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.where_fragment_msg, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.id_recyclerview);
        stub = (ViewStub) view.findViewById(R.id.viewstub_image);
        image = (ImageView) stub.inflate();
        stub.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void initData() {
        mPresenter.loadMessage("1002");
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showViewstub(int type) {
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
