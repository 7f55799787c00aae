/*
 * Builds the JSON body that saves one whereabouts text across several time slots, with each slot
 * held in a BookDate.
 */
package com.obbetia.skyeasy.mvp.model.entity;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Request body of saveQuxiang: one text for every occurrence in dates.
 */
public class WhereBook {
    @Expose
    private String content;
    @Expose
    private List<BookDate> dates;

    public WhereBook(String content, List<BookDate> dates) {
        this.content = content;
        // Keeps the caller's list itself, so any change to that list before toJSON shows up in the
        // output.
        this.dates = dates;
    }

    public String toJSON() {
        // Only exposed fields are written; a null dates list drops the key, and an empty one gives
        // "dates":[].
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    /**
     * One occurrence: stime and etime "yyyy-MM-dd HH:mm:ss".
     */
    public static class BookDate {
        @Expose
        private String stime;
        @Expose
        private String etime;

        public String getStime() {
            return stime;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public String getEtime() {
            return etime;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }
    }
}
