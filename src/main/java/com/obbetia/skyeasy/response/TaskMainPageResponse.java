/*
 * Wraps a TaskPageREntity as the data field of a BaseResponse; Gson fills it and getData returns
 * it without checks or copying.
 */
package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.response.entity.TaskPageREntity;

public class TaskMainPageResponse extends BaseResponse {
    @Expose
    private TaskPageREntity data;

    public TaskPageREntity getData() {
        return data;
    }

    public void setData(TaskPageREntity data) {
        this.data = data;
    }
}
