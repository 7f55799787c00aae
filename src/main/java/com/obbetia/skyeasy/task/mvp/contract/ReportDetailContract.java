/*
 * Declares the view and model sides of a report detail screen. The model offers four calls that
 * share one argument order (timestamp, key, token, user id, signature, body): a task list lookup,
 * an audit, a comment and a save. The last three answer with a plain BaseResponse. The view
 * receives the task list, can go back to the list and exposes setAstatus.
 */
package com.obbetia.skyeasy.task.mvp.contract;

import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.Task;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.TaskListResponse;

import java.util.List;

import rx.Observable;

public interface ReportDetailContract {
    interface View extends BaseView {
        void setTaskList(List<Task> list);
        void goList();
        void setAstatus();
    }

    interface Model {
        Observable<TaskListResponse> getTaskList(String timeStr, long publickey, String token, String userid, String sign,String requestBody);
        Observable<BaseResponse> audit(String timeStr, long publickey, String token, String userid, String sign,String requestBody);
        Observable<BaseResponse> comment(String timeStr, long publickey, String token, String userid, String sign,String requestBody);
        Observable<BaseResponse> save(String timeStr, long publickey, String token, String userid, String sign,String requestBody);

    }
}
