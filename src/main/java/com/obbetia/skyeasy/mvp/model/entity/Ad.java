package com.obbetia.skyeasy.mvp.model.entity;

import com.google.gson.annotations.Expose;

import org.greenrobot.greendao.annotation.Entity;

/**
 * An ad image as the server lists it, and a row of the AD table (see AdDao).
 */
@Entity
public class Ad {
    @Expose
    private String url;
    @Expose
    private int size;
    @Expose
    private String md5;

    public Ad(String url, int size, String md5) {
        this.url = url;
        this.size = size;
        this.md5 = md5;
    }

    public Ad() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
