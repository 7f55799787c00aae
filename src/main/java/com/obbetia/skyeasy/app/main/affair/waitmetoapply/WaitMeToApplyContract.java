/*
 * Pairs the list screen with its data source. The view renders the adapter, the empty-state image
 * and the load-more state. The model issues the two requests as Rx observables.
 */
package com.obbetia.skyeasy.app.main.affair.waitmetoapply;

import com.obbetia.skyeasy.app.main.affair.myapplication.MyApplicationListItem;
import com.obbetia.skyeasy.app.main.affair.myapplication.MyApplicationResponse;
import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.response.BaseResponse;

import rx.Observable;

public interface WaitMeToApplyContract {

    interface View extends BaseView {
        void goWhereEdit(MyApplicationListItem data);
        void setAdapter(WaitMeToApplyRecycleAdapter mAdapter);
        void showViewstub(int drawableId);
        void hideViewstub();
        void changeDisturbStatus();
        void startLoadMore();
        void endLoadMore();
    }

    interface Model  {
        /**
         * Both methods take the same six request arguments, and the model forwards them unchanged
         * to the service.
         */
        Observable<MyApplicationResponse> myAuditGuestMealsByGroup(String appkey, long time, String uid, String ak, String sign, String ciphertext);
        Observable<BaseResponse> auditGuestMeals(String appkey, long time, String uid, String ak, String sign, String ciphertext);
    }
}
