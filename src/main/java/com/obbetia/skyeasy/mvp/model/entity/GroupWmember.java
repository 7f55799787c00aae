/*
 * Node of a member tree: each node holds its direct members and its child nodes of the same type.
 * Walking every member therefore means recursing into children.
 */
package com.obbetia.skyeasy.mvp.model.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * A department (or personal group) with its members and child departments.
 */
public class GroupWmember implements Serializable {
    @Expose
    private String id;
    @Expose
    private String groupName;
    @Expose
    private List<Member> member;
    /**
     * This may be null or empty on a leaf node, so any walk must stop on either. There is no
     * setter, so only deserialization fills it.
     */
    @Expose
    private List<GroupWmember> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<Member> getMember() {
        return member;
    }

    public void setMember(List<Member> member) {
        this.member = member;
    }

    public List<GroupWmember> getChildren() {
        return children;
    }
}
