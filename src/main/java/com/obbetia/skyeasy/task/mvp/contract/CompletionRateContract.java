/*
 * Declares the view and model sides of the completion rate screen: the view takes a list adapter,
 * marks the start and end of load-more work and opens a task's detail, and the model yields
 * completion rate data as an Observable.
 */
package com.obbetia.skyeasy.task.mvp.contract;

import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.Task;
import com.obbetia.skyeasy.response.CompletionRateResponse;

import rx.Observable;

public interface CompletionRateContract {
    interface View extends BaseView {
        void setAdapter(DefaultAdapter adapter);
        void startLoadMore();
        void endLoadMore();
        void goTaskDetail(Task task);
    }
    interface Model {
        Observable<CompletionRateResponse> getRateList(String timeStr, long publickey, String token, String userid, String sign,String requestBody);
    }
}
