package com.obbetia.skyeasy.mvp.contract;

import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.response.MyWhereResponse;

import rx.Observable;

/**
 * The interface Group where contract.
 */
public interface GroupWhereContract {
    /**
     * The interface Model.
     */
    public interface Model{

        /**
         * Gets where by group.
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @param deptId    the dept id
         * @return the where by group
         */
        Observable<MyWhereResponse> getWhereByGroup(String token,long timeStamp,String appKey,String sign,String userId,String deptId);

        /**
         * Gets where by company.
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @param condition 包含人名，电话和部门名
         * @return the where by company
         */
        Observable<MyWhereResponse> getWhereByCompany(String token,long timeStamp,String appKey,String sign,String userId,String condition);
    }

    /**
     * The interface View.
     */
    public interface View extends BaseView{

        /**
         * Sets adapter.
         *
         * @param adapter the adapter
         */
        void setAdapter(DefaultAdapter adapter);

        /**
         * Start load more.
         */
        void startLoadMore();

        /**
         * End load more.
         */
        void endLoadMore();

        /**
         * Show viewstub.
         *
         * @param type the type
         */
        void showViewstub(int type);

        /**
         * Hide viewstub.
         */
        void hideViewstub();
    }
}
