/*
 * Gson body that carries Report entries in data; a missing data key leaves the list null.
 */
package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.mvp.model.entity.Report;

import java.util.List;

public class ReportListResponse extends BaseResponse {
    @Expose
    private List<Report> data;

    public List<Report> getData() {
        return data;
    }
}
