package com.obbetia.skyeasy.base;

import android.os.Bundle;

import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import javax.inject.Inject;

import butterknife.Unbinder;

/**
 * Base of every screen: keeps itself in the application's activity list while alive, and on
 * destroy releases its presenter and view bindings.
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity {
    protected final String TAG = this.getClass().getSimpleName();
    protected BaseApplication mApplication;
    @Inject
    protected P mPresenter;
    protected Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = (BaseApplication) getApplication();
        mApplication.getActivityList().add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.getActivityList().remove(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        this.mPresenter = null;
        this.mUnbinder = null;
    }
}
