/*
 * Wraps a list of PersonalGroup entries as the response data; getData returns the stored list
 * instance directly, null when never set.
 */
package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.mvp.model.entity.PersonalGroup;

import java.util.List;

public class MyGroupResponse extends BaseResponse {
    @Expose
    private List<PersonalGroup> data;

    public List<PersonalGroup> getData() {
        return data;
    }

    public void setData(List<PersonalGroup> data) {
        this.data = data;
    }
}
