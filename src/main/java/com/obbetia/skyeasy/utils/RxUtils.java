/*
 * Supplies a reusable Transformer that runs an Observable's work on the io scheduler, delivers
 * results on the Android main thread and shows a BaseView's loading indicator while it runs.
 */
package com.obbetia.skyeasy.utils;

import com.obbetia.skyeasy.mvp.base.BaseView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class RxUtils {

    /**
     * 请求在 io 线程执行，结果回到主线程；订阅时显示加载，结束后隐藏
     */
    public static <T> Observable.Transformer<T, T> commonObserverable(final BaseView view) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // The subscribeOn nearest the source decides where the work runs, so it stays on
                // io; the later mainThread subscribeOn only moves doOnSubscribe, so showLoading
                // touches views on the main thread.
                return observable.subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                view.showLoading();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                                view.hideLoading();
                            }
                        });
            }
        };
    }
}
