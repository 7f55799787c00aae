package com.obbetia.skyeasy.mvp.model.entity;

import com.google.gson.annotations.Expose;

/**
 * A row of the task rankings: the completion rate ranking (type 1) sends percent, the completion
 * amount ranking (type 2) sends amount. ranking is set by the presenter after sorting.
 */
public class Rate implements Comparable<Rate> {
    @Expose
    private String userName;
    @Expose
    private String percent;
    @Expose
    private String amount;
    private int ranking;

    public String getUserName() {
        return userName;
    }

    public String getPercent() {
        return percent;
    }

    public String getAmount() {
        return amount;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    /**
     * Highest first: by percent when both rows have one, otherwise by amount.
     */
    @Override
    public int compareTo(Rate other) {
        if (percent != null && other.percent != null) {
            return Double.compare(Double.parseDouble(other.percent), Double.parseDouble(percent));
        }
        return Double.compare(Double.parseDouble(other.amount), Double.parseDouble(amount));
    }
}
