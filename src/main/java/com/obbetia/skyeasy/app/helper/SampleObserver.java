package com.obbetia.skyeasy.app.helper;

import rx.Subscriber;

/**
 * Subscriber for the app's requests: errors are shown to the user through ApiErrorHelper;
 * subclasses handle the answer in onNext.
 */
public abstract class SampleObserver<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ApiErrorHelper.handleError(e);
    }
}
