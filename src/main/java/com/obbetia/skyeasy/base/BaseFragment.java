package com.obbetia.skyeasy.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.utils.KnifeUtil;
import com.trello.rxlifecycle.components.support.RxFragment;

import javax.inject.Inject;

import butterknife.Unbinder;

/**
 * Base of every fragment: inflates and binds its view, then injects and loads its data once the
 * activity exists, once per instance.
 */
public abstract class BaseFragment<P extends BasePresenter> extends RxFragment {
    protected final String TAG = this.getClass().getSimpleName();
    protected Activity mActivity;
    protected View mRootView;
    @Inject
    protected P mPresenter;
    private Unbinder mUnbinder;
    private boolean mDataLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A page that a pager detaches and attaches again keeps its view, bindings and data.
        if (mRootView == null) {
            mRootView = initView();
            mUnbinder = KnifeUtil.bindTarget(this, mRootView);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Once per instance: this runs again each time the view is attached again.
        if (!mDataLoaded) {
            mDataLoaded = true;
            setupFragmentComponent(((WEApplication) mActivity.getApplication()).getAppComponent());
            initData();
        }
    }

    protected abstract void setupFragmentComponent(AppComponent appComponent);

    protected abstract View initView();

    protected abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        this.mPresenter = null;
    }
}
