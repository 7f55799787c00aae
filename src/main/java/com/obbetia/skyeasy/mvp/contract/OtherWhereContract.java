/*
 * Describes a screen that shows a group structure and opens a list by a numeric id. Its single
 * request takes no param string, only appkey, sign_time, uid, ak and sign, and emits a
 * GroupStructureResponse.
 */
package com.obbetia.skyeasy.mvp.contract;

import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.response.GroupStructureResponse;

import rx.Observable;

public interface OtherWhereContract {
    interface View extends BaseView {
        void setAdapter(DefaultAdapter adapter);

        void goList(long id);

        void showViewstub(int type);

        void hideViewstub();
    }

    interface Model {
        Observable<GroupStructureResponse> getGroupStructure(String appkey, long sign_time, String uid, String ak, String sign);
    }
}
