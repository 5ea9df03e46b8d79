/*
 * Holds one timeline block with its id, year label and the list of TimelineSub entries.
 */
package com.jalromex.cr7.whatsappstickers.model;

import java.util.List;

/**
 * A block of the timeline with its entries.
 */
public class TimelineMain {
    int id;
    /**
     * Set through setYear but with no getter here.
     */
    String year;
    /**
     * Null until setSubList is called.
     */
    List<TimelineSub> subList;

    /**
     * Leaves every field null or 0 until the setters fill them.
     */
    public TimelineMain() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<TimelineSub> getSubList() {
        return subList;
    }

    public void setSubList(List<TimelineSub> subList) {
        this.subList = subList;
    }
}
