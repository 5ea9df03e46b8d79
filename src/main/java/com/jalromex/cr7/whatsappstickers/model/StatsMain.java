/*
 * Holds one season's stats lines and whether they are shown; only expanded can change after
 * construction.
 */
package com.jalromex.cr7.whatsappstickers.model;

import java.util.List;

/**
 * One season's stats; expanded tells whether its lines are shown.
 */
public class StatsMain {
    /**
     * Has no getter, so it is only kept here.
     */
    int id;
    String season;
    List<StatsSub> subList;
    /**
     * The only mutable field, flipped through setExpanded.
     */
    boolean expanded;

    /**
     * The list is stored as given.
     */
    public StatsMain(int id, String season, List<StatsSub> subList, boolean expanded) {
        this.id = id;
        this.season = season;
        this.subList = subList;
        this.expanded = expanded;
    }

    public String getSeason() {
        return season;
    }

    public List<StatsSub> getSubList() {
        return subList;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
