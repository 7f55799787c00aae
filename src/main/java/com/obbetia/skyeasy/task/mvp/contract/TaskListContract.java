/*
 * Declares the view and model sides of a task list screen: the view takes a task adapter, marks
 * the start and end of load-more work and opens a chosen task's detail, and the model returns task
 * lists as an Observable.
 */
package com.obbetia.skyeasy.task.mvp.contract;

import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.Task;
import com.obbetia.skyeasy.response.TaskListResponse;
import com.obbetia.skyeasy.task.adapter.TaskRecyclerAdapter;

import rx.Observable;

public interface TaskListContract {
    interface View extends BaseView {
        void setAdapter(TaskRecyclerAdapter adapter);
        void startLoadMore();
        void endLoadMore();
        void goTaskDetail(Task task);
    }

    interface Model {
        Observable<TaskListResponse> getTaskList(String timeStr, long publickey, String token, String userid, String sign,String requestBody);
    }
}
