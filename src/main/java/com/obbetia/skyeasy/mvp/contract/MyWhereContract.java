/*
 * Declares the list screen for a user's own Where entries. Model fetches the list, changes a
 * disturb status and deletes an entry, and View mirrors these with the adapter, a status-change
 * callback, a jump to edit one Where, paging signals and a typed placeholder.
 */
package com.obbetia.skyeasy.mvp.contract;

import com.obbetia.skyeasy.app.adapter.WhereRecyclerAdapter;
import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.Where;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.MyWhereResponse;
import com.obbetia.skyeasy.response.WhereEditResponse;

import rx.Observable;

public interface MyWhereContract {

    interface View extends BaseView {
        void setAdapter(WhereRecyclerAdapter adapter);

        void changeDisturbStatus();

        void goWhereEdit(Where where);

        void startLoadMore();

        void endLoadMore();

        void showViewstub(int type);

        void hideViewstub();
    }

    interface Model {
        Observable<MyWhereResponse> getMyWheres(String appkey, long sign_time, String uid, String ak, String sign, String param);

        Observable<BaseResponse> changeDisturbStatus(String appkey, long sign_time, String uid, String ak, String sign, String param);

        /**
         * deleteWhere emits a WhereEditResponse rather than a BaseResponse, which is the same type
         * WhereEditContract uses for its own delete.
         */
        Observable<WhereEditResponse> deleteWhere(String appkey, long sign_time, String uid, String ak, String sign, String param);
    }


}
