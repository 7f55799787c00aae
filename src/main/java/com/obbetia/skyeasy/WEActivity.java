package com.obbetia.skyeasy;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.obbetia.skyeasy.base.BaseActivity;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.utils.KnifeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens. onCreate shows initView(), binds the views, sets R.id.toolbar as the
 * action bar where the layout has one, injects (setupActivityComponent), then calls initData().
 * Every screen is registered with EventBus while it lives.
 */
public abstract class WEActivity<P extends BasePresenter> extends BaseActivity<P> {
    protected WEApplication mWeApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWeApplication = (WEApplication) getApplication();
        EventBus.getDefault().register(this);
        setContentView(initView());
        mUnbinder = KnifeUtil.bindTarget(this, this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // Presenters hand their adapters to the views while they are injected.
        setupActivityComponent(mWeApplication.getAppComponent());
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Screens that listen for events override this; the default ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BaseMsgEvent baseMsgEvent) {
    }

    protected abstract void setupActivityComponent(AppComponent appComponent);

    protected abstract View initView();

    protected abstract void initData();
}
