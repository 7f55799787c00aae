/*
 * A task record mapped to and from JSON by Gson, limited to fields marked @Expose. Being a Mission
 * and Serializable, it can travel in a Bundle, as the task list does when it opens the detail
 * screen. Boxed fields keep "absent" apart from zero, and the getters for id and status turn that
 * absence into the defaults that callers test for. fromJson and toJSON share one configuration
 * through gson().
 */
package com.obbetia.skyeasy.mvp.model.entity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.task.Mission;

import java.io.Serializable;

/**
 * A task. Fields left unset stay null and are left out of toJSON(), so a new task carries no id.
 * status: 0 not started, 1 in progress, 2 done, 3 cancelled.
 */
public class Task implements Mission, Serializable {
    @Expose
    private Long id;
    // uid of the executor
    @Expose
    private String userId;
    @Expose
    private String name;
    @Expose
    private String description;
    @Expose
    private String sdate;
    @Expose
    private String edate;
    @Expose
    private String customer;
    @Expose
    private String telephone;
    @Expose
    private String coordinator;
    @Expose
    private String coPhone;
    @Expose
    private String project;
    @Expose
    private String turnover;
    @Expose
    private String unresolved;
    /**
     * Integer, so setStatus(null) returns the task to the unset state that getStatus reports as
     * -1.
     */
    @Expose
    private Integer status;
    // name of the executor
    @Expose
    private String executor;
    /**
     * Has a getter but no setter, so only Gson fills it from server JSON.
     */
    @Expose
    private String executive;

    private static Gson gson() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    public static Task fromJson(String json) {
        // Keys missing from the JSON leave their fields null, and malformed JSON throws
        // JsonSyntaxException.
        return gson().fromJson(json, Task.class);
    }

    public String toJSON() {
        // Each non-null exposed field becomes a key of the same name: a task with only name "A"
        // and status 1 gives {"name":"A","status":1}.
        return gson().toJson(this);
    }

    /**
     * 0 when unset (a new task).
     */
    public long getId() {
        // Unboxes the id: null gives 0, and 42 gives 42.
        return id == null ? 0 : id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCoordinator() {
        return coordinator;
    }

    public void setCoordinator(String coordinator) {
        this.coordinator = coordinator;
    }

    public String getCoPhone() {
        return coPhone;
    }

    public void setCoPhone(String coPhone) {
        this.coPhone = coPhone;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    public String getUnresolved() {
        return unresolved;
    }

    public void setUnresolved(String unresolved) {
        this.unresolved = unresolved;
    }

    /**
     * -1 when unset, as the detail screen stores "none chosen".
     */
    public int getStatus() {
        // status null gives -1, and status 2 gives 2.
        return status == null ? -1 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getExecutor() {
        return executor;
    }

    public String getExecutive() {
        return executive;
    }
}
