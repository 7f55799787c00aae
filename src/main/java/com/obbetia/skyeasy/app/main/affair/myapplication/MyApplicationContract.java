/*
 * Defines the two sides the presenter connects for this screen. View holds the UI callbacks the
 * fragment implements: ending and starting load-more, toggling the do-not-disturb flag, showing or
 * hiding the placeholder image, opening an item's detail page and attaching the list adapter.
 * Model holds five requests that return RxJava Observables. Every request takes the same six
 * arguments in the same order: appkey, time, uid, ak, sign and ciphertext.
 */
package com.obbetia.skyeasy.app.main.affair.myapplication;

import com.obbetia.skyeasy.app.main.work.GuestGroupInfoResponse;
import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.MyWhereResponse;
import com.obbetia.skyeasy.response.WhereEditResponse;

import rx.Observable;

public interface MyApplicationContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {
        /**
         * 结束加载更多
         */
        void endLoadMore();

        /**
         * 开始加载更多
         */
        void startLoadMore();

        /**
         * 切换免打扰状态
         */
        void changeDisturbStatus();

        /**
         * 显示 viewstub 布局
         * @param drawableId
         */
        void showViewstub(int drawableId);

        /**
         * 隐藏 viewstub 布局
         */
        void hideViewstub();

        /**
         * 去详情页面
         * @param item
         */
        void goWhereEdit(MyApplicationListItem item);

        /**
         *  设置适配器
         * @param adapter
         */
        void setAdapter(MyApplicationRecyclerAdapter adapter);

    }

    //Model层定义接口, 外部只需关心model返回的数据,无需关心内部细节
    interface Model {
        /**
         * MyApplicationModel passes these six arguments unchanged and in this order to the
         * matching CommonService call.
         */
        Observable<MyWhereResponse> getMyWheres(String appkey,long time, String uid,String ak, String sign, String ciphertext);

        Observable<WhereEditResponse> deleteWhere(String appkey,long time, String uid,String ak, String sign, String ciphertext);

        Observable<BaseResponse> changeDisturbStatus(String appkey, long time, String uid, String ak, String sign, String ciphertext);

        Observable<MyApplicationResponse> myGuestMealsList(String appkey, long time, String uid, String ak, String sign, String ciphertext);

        Observable<GuestGroupInfoResponse> getUserGroupInfo(String appkey, long time, String uid, String ak, String sign, String ciphertext);
    }
}
