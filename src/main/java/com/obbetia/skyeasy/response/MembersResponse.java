/*
 * Gson body with a list of Member entries in data, next to code and msg.
 */
package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.mvp.model.entity.Member;

import java.util.List;

public class MembersResponse extends BaseResponse {
    @Expose
    private List<Member> data;

    public List<Member> getData() {
        return data;
    }
}
