/*
 * Defines the two sides the detail presenter connects. View is the screen interface, extending
 * BaseView. Model exposes Observables for auditing an application and for two detail queries.
 */
package com.obbetia.skyeasy.app.main.affair.detail;

import com.obbetia.skyeasy.app.main.affair.myapplication.MyApplicationRecyclerAdapter;
import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.Where;
import com.obbetia.skyeasy.response.BaseResponse;

import rx.Observable;

public interface MyApplicationDetailContract {


    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {

        void setAdapter(MyApplicationRecyclerAdapter adapter);

        //显示加载更多
        void startLoadMore();

        //显示加载完毕
        void endLoadMore();

        //添加或者编辑是否 显示该页面
        void goWhereEdit(Where where);

        //添加显示图片
        void showViewstub(int resId);

        //隐藏图片
        void hideViewstub();

        //更新显示状态
        void changeDisturbStatus();


    }

    //必须要Model层实现此接口,以满足MVP的编码规范
    interface Model {


        Observable<BaseResponse> auditGuestMeals(String accessToken,long id, String status,String auditResult,String refusalReason,String remark);

        /**
         * Both detail queries take the same arguments and return MyApplicationdetailResponse. A
         * caller can therefore pick one by the screen's type without changing how it handles the
         * response.
         */
        Observable<MyApplicationdetailResponse> myGuestMealsDetail(String token,long id, String status,String type,String companyId,String version);

        Observable<MyApplicationdetailResponse> auditGuestMealsDetail(String token,long id, String status,String type,String companyId,String version);

    }


}
