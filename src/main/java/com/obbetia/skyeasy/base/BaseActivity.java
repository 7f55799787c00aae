/*
 * On create it adds itself to the application's activity list and registers the finish receiver.
 * On destroy, after super, it undoes both, then calls the presenter's onDestroy, unbinds its views
 * and drops both references.
 */
package com.obbetia.skyeasy.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import javax.inject.Inject;

import butterknife.Unbinder;

/**
 * Base of every screen: keeps itself in the application's activity list while alive, finishes when
 * the broadcast ACTION_FINISH_WITH_TAG names its class's simple name in "tag", and on destroy
 * releases its presenter and view bindings.
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity {
    /**
     * Simple name of the runtime class, so each subclass gets its own; it is also the value the
     * finish broadcast must carry.
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected BaseApplication mApplication;
    @Inject
    protected P mPresenter;
    protected Unbinder mUnbinder;
    protected static final String ACTION_FINISH_WITH_TAG = "action.base.finish.with.tag";
    private final BroadcastReceiver mFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Calling equals on TAG lets a missing extra read as null and match nothing.
            if (TAG.equals(intent.getStringExtra("tag"))) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = (BaseApplication) getApplication();
        mApplication.getActivityList().add(this);
        IntentFilter finishFilter = new IntentFilter(ACTION_FINISH_WITH_TAG);
        // From SDK 33 a receiver flag is passed; RECEIVER_NOT_EXPORTED accepts only broadcasts
        // from this app.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mFinishReceiver, finishFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mFinishReceiver, finishFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed here, so the list holds only activities between onCreate and onDestroy.
        mApplication.getActivityList().remove(this);
        unregisterReceiver(mFinishReceiver);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Unbinder.EMPTY is skipped, as it has nothing to unbind.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        // Dropping the references lets the presenter and bindings be collected even if the
        // activity object lingers.
        this.mPresenter = null;
        this.mUnbinder = null;
    }
}
