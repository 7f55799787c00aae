/*
 * Response body for both detail requests: code and message come from BaseResponse, and the
 * application item sits in data.
 */
package com.obbetia.skyeasy.app.main.affair.detail;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.app.main.affair.myapplication.MyApplicationListItem;
import com.obbetia.skyeasy.response.BaseResponse;

public class MyApplicationdetailResponse extends BaseResponse {

    @Expose
    private MyApplicationListItem data;

    public void setData(MyApplicationListItem data) {
        this.data = data;
    }

    public MyApplicationListItem getData() {
        return data;
    }

}
