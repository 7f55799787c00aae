/*
 * Sets out the Where editor. The View only receives quick-input entries, while Model loads an
 * entry, fetches quick inputs, saves and deletes. Every call except getQuickInput carries a params
 * string and emits a WhereEditResponse; getQuickInput takes no params and emits a
 * QuickInputResponse.
 */
package com.obbetia.skyeasy.mvp.contract;

import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.QuickInput;
import com.obbetia.skyeasy.response.QuickInputResponse;
import com.obbetia.skyeasy.response.WhereEditResponse;

import java.util.List;

import rx.Observable;

public interface WhereEditContract {
    interface View extends BaseView {
        void setQuickInput(List<QuickInput> inputList);
    }

    interface Model {
        Observable<WhereEditResponse> getWhereEdit(String appkey, long signTime, String uid, String ak, String sign, String params);

        Observable<QuickInputResponse> getQuickInput(String appkey, long signTime, String uid, String ak, String sign);

        Observable<WhereEditResponse> getWhereSave(String appkey, long signTime, String uid, String ak, String sign, String params);

        Observable<WhereEditResponse> deleteWhere(String appkey, long signTime, String uid, String ak, String sign, String params);
    }


}
