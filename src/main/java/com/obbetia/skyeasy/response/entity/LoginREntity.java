/*
 * Gson-mapped login result holding identifiers, status ints and a permissions list. Every field is
 * @Expose-annotated and reached through plain getters and setters with no checks, so keys absent
 * from the JSON leave Java defaults: 0 for the numbers and null for the strings and the list.
 */
package com.obbetia.skyeasy.response.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

public class LoginREntity {

    @Expose
    private long companyId;

    @Expose
    private String uid;

    @Expose
    private String ak;

    @Expose
    private int companyType;

    @Expose
    private int auditStatus;



    @Expose
    private int disturbStatus;

    public int getDisturbStatus() {
        return disturbStatus;
    }

    public void setDisturbStatus(int disturbStatus) {
        this.disturbStatus = disturbStatus;
    }

    public List getPermissions() {
        return permissions;
    }

    public void setPermissions(List permissions) {
        this.permissions = permissions;
    }


    /**
     * Declared as a raw List, so Gson fills it with its default element types, for example JSON
     * numbers arrive as Double, and callers must cast each element.
     */
    @Expose
    private List permissions;

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }


}
