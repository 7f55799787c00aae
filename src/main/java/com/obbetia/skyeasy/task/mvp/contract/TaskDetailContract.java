/*
 * Declares the view and model sides of a task detail screen: the view receives a member list and
 * can go back to the list, while the model saves a task, fetches members and changes a status.
 */
package com.obbetia.skyeasy.task.mvp.contract;

import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.Member;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.MembersResponse;

import java.util.List;

import rx.Observable;

public interface TaskDetailContract {
    interface View extends BaseView {
        void setMemberList(List<Member> list);
        void goList();
    }

    interface Model {
        /**
         * Here the ciphertext comes third and the token fourth, and there is no separate
         * signature, so callers must keep this order.
         */
        Observable<BaseResponse> save(String timeStamp, long publickey, String ciphertext, String token, String userId,String requestBody);
        Observable<MembersResponse> getMembers(String timeStamp, long publickey, String ciphertext, String token, String userId);
        Observable<BaseResponse> changeStatus(String timeStamp, long publickey, String ciphertext, String token, String userId,String requestBody);
    }
}
