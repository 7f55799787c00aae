package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.app.adapter.UserAdapter;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.UserContract;
import com.obbetia.skyeasy.mvp.model.entity.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class UserPresenter extends BasePresenter<UserContract.Model, UserContract.View> {

    private List<User> mUsers = new ArrayList<>();
    private int lastUserId = 1;
    private RxErrorHandler mErrorHandler;
    private DefaultAdapter mAdapter;

    @Inject
    public UserPresenter(UserContract.Model model, UserContract.View rootView
            , RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
        // This runs right after super(model, rootView). The adapter starts over the still-empty
        // mUsers list and is attached to the view before any data is requested.
        mAdapter = new UserAdapter(mUsers);
        mRootView.setAdapter(mAdapter);
    }

    public void requestUsers(final boolean pullToRefresh) {
    }
}
