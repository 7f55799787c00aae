/*
 * Personal group record sent to and read from the server. The caller fills name and users by
 * setters, and toJSON writes the @Expose fields. The nested User holds only an id and a name.
 */
package com.obbetia.skyeasy.mvp.model.entity;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * A user's own group of members (a "crowd"). crowdId is null for a new group and then left out
 * of toJSON().
 */
public class PersonalGroup implements Serializable {
    @Expose
    private Long crowdId;
    @Expose
    private String name;
    @Expose
    private List<User> users;

    /**
     * There is no setter, so crowdId is set only when a group is read from JSON. A group built in
     * code keeps it null.
     */
    public Long getCrowdId() {
        return crowdId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    /**
     * A GsonBuilder is rebuilt on each call. A null name or users is omitted, like a null crowdId.
     */
    public String toJSON() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    /**
     * It must stay Serializable, or serializing a PersonalGroup that holds users fails.
     */
    public static class User implements Serializable {
        @Expose
        private String uuid;
        @Expose
        private String realName;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }
}
