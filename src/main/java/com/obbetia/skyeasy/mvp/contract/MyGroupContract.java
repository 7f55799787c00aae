/*
 * Ties a group-list screen to its data source: View takes the list adapter, the start and end of a
 * page load, a typed placeholder and a jump to edit one PersonalGroup, while Model fetches the
 * groups as an Observable of MyGroupResponse.
 */
package com.obbetia.skyeasy.mvp.contract;

import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.PersonalGroup;
import com.obbetia.skyeasy.response.MyGroupResponse;

import rx.Observable;

public interface MyGroupContract {
    interface View extends BaseView {
        void setAdapter(DefaultAdapter adapter);

        void goEditGroup(PersonalGroup group);

        void startLoadMore();

        void endLoadMore();

        void showViewstub(int type);

        void hideViewstub();
    }

    interface Model {
        Observable<MyGroupResponse> getGroups(String appkey, long sign_time, String uid, String ak, String sign, String param);
    }

}
