/*
 * Response body for the list request: the BaseResponse fields plus a data list of items, which the
 * presenter adds after a successful call.
 */
package com.obbetia.skyeasy.app.main.affair.myapplication;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.response.BaseResponse;

import java.util.List;

public class MyApplicationResponse extends BaseResponse {

    @Expose
    private List<MyApplicationListItem> data;

    public void setData(List<MyApplicationListItem> data) {
        this.data = data;
    }

    public List<MyApplicationListItem> getData(){
        return data;
    }
}
