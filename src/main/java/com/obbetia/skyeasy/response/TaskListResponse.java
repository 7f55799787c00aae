/*
 * Gson body whose data holds the Task list, beside the inherited code and msg.
 */
package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.mvp.model.entity.Task;

import java.util.List;

public class TaskListResponse extends BaseResponse {
    @Expose
    private List<Task> data;

    public List<Task> getData() {
        return data;
    }
}
