/*
 * Declares the view and model sides of the task home screen: the view shows task and report text
 * plus a map of keyed task lists, while the model fetches tasks, home page info and user info as
 * Observables.
 */
package com.obbetia.skyeasy.task.mvp.contract;

import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.Task;
import com.obbetia.skyeasy.response.TaskListResponse;
import com.obbetia.skyeasy.response.TaskMainPageResponse;
import com.obbetia.skyeasy.response.UserInfoResponse;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface TaskMainContract {
    interface View extends BaseView {
        void setPageInfo(String task, String reports);
        void setOutTime(Map<String,List<Task>> mapList);
    }

    interface Model {
        Observable<TaskListResponse> getTaskList(String timeStr, long publickey, String token, String userid, String sign,String requestBody);
        /**
         * The home page and user info calls send no request body, only the header values.
         */
        Observable<TaskMainPageResponse> getHomePageInfo(String timeStr, long publickey, String token, String userid, String sign);
        Observable<UserInfoResponse> getUserInfo(String timeStr, long publickey, String token, String userid, String sign);
    }
}
