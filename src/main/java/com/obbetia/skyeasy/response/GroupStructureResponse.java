/*
 * Gson body that carries the Group list in data, with code and msg inherited from BaseResponse.
 */
package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.mvp.model.entity.Group;

import java.util.List;

public class GroupStructureResponse extends BaseResponse {
    @Expose
    private List<Group> data;

    public List<Group> getData() {
        return data;
    }
}
