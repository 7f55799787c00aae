package com.obbetia.skyeasy.response.entity;

import com.google.gson.annotations.Expose;

/**
 * checkPhone's answer: status "yes" when the phone is registered, "no" when not.
 */
public class StatusREntity {
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
