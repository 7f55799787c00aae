/*
 * Dagger injects the presenter in setupFragmentComponent, with a ConferenceMsgModule bound to this
 * fragment as its view. initView builds the list and inflates the stub's image at once, and
 * initData then asks the presenter to load four message types. The ConferenceMsgContract.View
 * methods below are how the presenter reaches the screen: they install the list adapter, show or
 * hide the stub image, and show messages as toasts.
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
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerConferenceMsgComponent;
import com.obbetia.skyeasy.di.module.ConferenceMsgModule;
import com.obbetia.skyeasy.mvp.contract.ConferenceMsgContract;
import com.obbetia.skyeasy.mvp.presenter.ConferenceMsgPresenter;
import com.obbetia.skyeasy.utils.ToastUtil;

/**
 * 会议消息：会议通知、变更、取消、提醒。系统消息和去向消息的页面是它的子类，只是取的消息类型不同。
 */
public class ConferenceMsgFragment extends WEFragment<ConferenceMsgPresenter> implements ConferenceMsgContract.View {

    /**
     * Resolves to "ConferenceMsgFragment".
     */
    public static String FRAGMENT_TAG = ConferenceMsgFragment.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private ViewStub stub;
    private ImageView image;

    public static ConferenceMsgFragment newInstance() {
        return new ConferenceMsgFragment();
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerConferenceMsgComponent.builder()
                .appComponent(appComponent)
                .conferenceMsgModule(new ConferenceMsgModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_msg, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        stub = (ViewStub) view.findViewById(R.id.viewstub_image);
        // Inflated at once so that the image view can be found next; after inflation the stub is
        // no longer in the layout, and setVisibility on it applies to the inflated view.
        stub.inflate();
        image = (ImageView) view.findViewById(R.id.viewstub_demo_imageview);
        return view;
    }

    @Override
    protected void initData() {
        // The type codes go to the presenter as strings, exactly as listed.
        mPresenter.loadMessage(new String[]{"1001", "1005", "1008", "2001"});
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

    /**
     * Empty: no loading indicator is shown.
     */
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

    /**
     * Empty: the fragment stays open when asked to close.
     */
    @Override
    public void killMyself() {
    }
}
