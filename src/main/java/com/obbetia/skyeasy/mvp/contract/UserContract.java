/*
 * Pairs a paged user list with a Model that does not take the signed arguments used elsewhere.
 * Instead it takes the last id already queried and an update flag, and emits a List of User
 * directly.
 */
package com.obbetia.skyeasy.mvp.contract;

import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.User;

import java.util.List;

import rx.Observable;

public interface UserContract {

    interface View extends BaseView {
        void setAdapter(DefaultAdapter adapter);

        void startLoadMore();

        void endLoadMore();
    }

    interface Model {
        Observable<List<User>> getUsers(int lastIdQueried, boolean update);
    }

}
