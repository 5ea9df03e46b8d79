/*
 * Holds one record group with its entries and whether the list is open; only expanded can change
 * after construction.
 */
package com.jalromex.cr7.whatsappstickers.model;

import java.util.List;

/**
 * A group of records; expanded tells whether its list is shown.
 */
public class RecordsMain {
    /**
     * Has no getter, so it is only kept here.
     */
    int id;
    String title;
    List<RecordsSub> subList;
    /**
     * The only mutable field, flipped through setExpanded.
     */
    boolean expanded;

    /**
     * The list is stored as given.
     */
    public RecordsMain(int id, String title, List<RecordsSub> subList, boolean expanded) {
        this.id = id;
        this.title = title;
        this.subList = subList;
        this.expanded = expanded;
    }

    public String getTitle() {
        return title;
    }

    public List<RecordsSub> getSubList() {
        return subList;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
