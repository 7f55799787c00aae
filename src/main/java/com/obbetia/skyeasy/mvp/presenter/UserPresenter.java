/*
 * Loads users page by page into a list shared with a UserAdapter. The constructor hands the
 * adapter to the view, and requestUsers fetches users starting at lastUserId. It appends the
 * results, or replaces the list on pull-to-refresh, and then notifies the adapter. lastUserId
 * holds the id of the last user received and resets to 1 on refresh.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.app.adapter.UserAdapter;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.base.BaseActivity;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.UserContract;
import com.obbetia.skyeasy.mvp.model.entity.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@ActivityScope
public class UserPresenter extends BasePresenter<UserContract.Model, UserContract.View> {

    /**
     * The adapter holds this same list instance, so it is only cleared and appended in place and
     * never reassigned.
     */
    private List<User> mUsers = new ArrayList<>();
    private int lastUserId = 1;
    private RxErrorHandler mErrorHandler;
    private DefaultAdapter mAdapter;

    @Inject
    public UserPresenter(UserContract.Model model, UserContract.View rootView
            , RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
        mAdapter = new UserAdapter(mUsers);
        // This runs after super(), so mRootView is already set, and the view receives the adapter
        // before any request starts.
        mRootView.setAdapter(mAdapter);
    }

    public void requestUsers(final boolean pullToRefresh) {
        //下拉刷新从第一页重新请求且不用缓存,加载更多从上次最后一个id往后请求
        if (pullToRefresh) lastUserId = 1;
        mModel.getUsers(lastUserId, pullToRefresh)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // A refresh uses showLoading and a load-more uses startLoadMore;
                        // doAfterTerminate ends whichever one was started.
                        if (pullToRefresh) mRootView.showLoading();
                        else mRootView.startLoadMore();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (pullToRefresh) mRootView.hideLoading();
                        else mRootView.endLoadMore();
                    }
                })
                .compose(((BaseActivity) mRootView).<List<User>>bindToLifecycle())
                .subscribe(new SampleObserver<List<User>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors go to the injected RxErrorHandler instead of SampleObserver's
                        // default handling.
                        mErrorHandler.handleError(e);
                    }

                    @Override
                    public void onNext(List<User> users) {
                        if (pullToRefresh) mUsers.clear();
                        // For example, a page with ids 1 to 20 sets lastUserId to 20, so the next
                        // load-more calls getUsers(20, false). An empty page leaves the cursor
                        // unchanged.
                        if (users.size() > 0) lastUserId = users.get(users.size() - 1).getId();
                        mUsers.addAll(users);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
}
