/*
 * Describes a group-editing screen and its three write requests, add, edit and delete. Each
 * request takes appkey, sign_time, uid, ak, sign and a param string and emits a plain
 * BaseResponse.
 */
package com.obbetia.skyeasy.mvp.contract;

import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.response.BaseResponse;

import rx.Observable;

public interface MyGroupEditContract {

    interface View extends BaseView {
        /**
         * View has only the adapter and the paging signals, with no placeholder calls, unlike the
         * group list.
         */
        void setAdapter(DefaultAdapter adapter);
        void startLoadMore();
        void endLoadMore();
    }

    interface Model {
        Observable<BaseResponse> deleteGroup(String appkey, long sign_time, String uid, String ak, String sign, String param);

        Observable<BaseResponse> editGroup(String appkey, long sign_time, String uid, String ak, String sign, String param);

        Observable<BaseResponse> addGroup(String appkey, long sign_time, String uid, String ak, String sign, String param);
    }

}
