/*
 * Carries the GuestAuditorListItem list from the auditorList call on top of BaseResponse; data
 * stays null if the payload omits it.
 */
package com.obbetia.skyeasy.app.main.work;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.response.BaseResponse;

import java.util.List;

public class GuestAudioListResponse extends BaseResponse {
    @Expose
    private List<GuestAuditorListItem> data;

    public void setData(List<GuestAuditorListItem> data){
        this.data = data;
    }

    public List<GuestAuditorListItem> getData(){
        return this.data;
    }
}
