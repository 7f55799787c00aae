/*
 * Daily report record that reads and writes JSON with the same expose-only Gson, so fromJson and
 * toJSON cover exactly the @Expose fields. It implements Mission so it can stand where that type
 * is expected, and Serializable so it can be handed between screens. Most fields have both a
 * getter and a setter. approval has only a setter, and salesman, position and groupName only
 * getters, so those three are filled only by parsing.
 */
package com.obbetia.skyeasy.mvp.model.entity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.task.Mission;

import java.io.Serializable;

/**
 * A daily report on a task. astatus: 0 not approved, 1 approved; status as the task's.
 */
public class Report implements Mission, Serializable {
    /**
     * This is a primitive, so toJSON writes id 0 for a report never given one, rather than leaving
     * it out.
     */
    @Expose
    private long id;
    @Expose
    private long taskId;
    @Expose
    private int astatus;
    @Expose
    private int status;
    @Expose
    private String rdate;
    @Expose
    private String customer;
    @Expose
    private String coordinator;
    @Expose
    private String cophone;
    @Expose
    private String content;
    @Expose
    private String done;
    @Expose
    private String undone;
    @Expose
    private String coordinatedWork;
    @Expose
    private String turnover;
    @Expose
    private String recourse;
    @Expose
    private String remark;
    /**
     * Write-only: it is set before toJSON and never read back through this class.
     */
    @Expose
    private String approval;
    /**
     * This is filled only by fromJson, since there is no setter; position and groupName work the
     * same way.
     */
    @Expose
    private String salesman;
    @Expose
    private String position;
    @Expose
    private String groupName;

    private static Gson gson() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    /**
     * Keys missing from json leave fields at 0 or null, and malformed json throws Gson's
     * JsonSyntaxException. A null json gives null.
     */
    public static Report fromJson(String json) {
        return gson().fromJson(json, Report.class);
    }

    /**
     * Null String fields are left out of the output, while the numeric fields are always written.
     */
    public String toJSON() {
        return gson().toJson(this);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public int getAstatus() {
        return astatus;
    }

    public void setAstatus(int astatus) {
        this.astatus = astatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRdate() {
        return rdate;
    }

    public void setRdate(String rdate) {
        this.rdate = rdate;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getCoordinator() {
        return coordinator;
    }

    public void setCoordinator(String coordinator) {
        this.coordinator = coordinator;
    }

    public String getCophone() {
        return cophone;
    }

    public void setCophone(String cophone) {
        this.cophone = cophone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDone() {
        return done;
    }

    public void setDone(String done) {
        this.done = done;
    }

    public String getUndone() {
        return undone;
    }

    public void setUndone(String undone) {
        this.undone = undone;
    }

    public String getCoordinatedWork() {
        return coordinatedWork;
    }

    public void setCoordinatedWork(String coordinatedWork) {
        this.coordinatedWork = coordinatedWork;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    public String getRecourse() {
        return recourse;
    }

    public void setRecourse(String recourse) {
        this.recourse = recourse;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setApproval(String approval) {
        this.approval = approval;
    }

    public String getSalesman() {
        return salesman;
    }

    public String getPosition() {
        return position;
    }

    public String getGroupName() {
        return groupName;
    }
}
