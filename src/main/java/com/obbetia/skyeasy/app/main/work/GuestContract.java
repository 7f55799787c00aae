/*
 * Declares the two sides the guest screen works with: View, the screen callbacks, and Model, the
 * three network calls.
 */
package com.obbetia.skyeasy.app.main.work;

import com.obbetia.skyeasy.app.main.affair.myapplication.MyApplicationRecyclerAdapter;
import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.Where;
import com.obbetia.skyeasy.response.BaseResponse;

import rx.Observable;

public interface GuestContract {
    interface View extends BaseView {
        void setAdapter(MyApplicationRecyclerAdapter adapter);
        void goWhereEdit(Where mwhere);
        void showViewstub(int viewid);
        void hideViewstub();
        void startLoadMore();
        void endLoadMore();
        void changeDisturbStatus();
    }

    //Model 是有关于Get/Post/Delete/Put方法的
    interface Model {
        /**
         * Each Model call takes the app id and a timestamp before its string arguments and returns
         * an rx Observable of the typed response. Threading and subscription are left to the
         * caller.
         */
        Observable<GuestGroupInfoResponse> getUserGroupInfo(String appId, long timeStamp , String s1, String s2, String s3, String s4);
        Observable<GuestAudioListResponse> auditorList(String appId, long timeStamp , String s1, String s2, String s3);
        Observable<BaseResponse> applyGuestMeals(String appId, long timeStamp , String s1, String s2, String s3, String s4);
    }
}
