package com.obbetia.skyeasy.response.entity;

import com.google.gson.annotations.Expose;

/**
 * The task home page counts: tasks and reports waiting for approval.
 */
public class TaskPageREntity {
    @Expose
    private String taskNum;
    @Expose
    private String auditNum;

    public String getTaskNum() {
        return taskNum;
    }

    public String getAuditNum() {
        return auditNum;
    }
}
