package com.obbetia.skyeasy.mvp.base;

import rx.Subscription;

/**
 * Base of every presenter: holds the model and the view it was injected with.
 */
public class BasePresenter<M, V extends BaseView> implements presenter {
    protected final String TAG = this.getClass().getSimpleName();
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
        onStart();
    }

    @Override
    public void onStart() {
    }

    /**
     * Called by the screen's onDestroy. Requests still running are cut off by the screen's
     * lifecycle binding (bindToLifecycle), so nothing is kept here.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public void unSubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
