/*
 * Wraps a list of GroupWmember entries as the response data; the getter hands back the same list
 * instance that Gson or setData stored.
 */
package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.mvp.model.entity.GroupWmember;

import java.util.List;

public class GroupNmemberResponse extends BaseResponse {
    @Expose
    private List<GroupWmember> data;

    public List<GroupWmember> getData() {
        return data;
    }

    public void setData(List<GroupWmember> data) {
        this.data = data;
    }
}
