/*
 * Holds one stats line, with its goals, assists and appearances as whole numbers. The line is
 * linked to its season through statsMainId.
 */
package com.jalromex.cr7.whatsappstickers.model;

/**
 * One line of a season's stats, e.g. a competition.
 */
public class StatsSub {
    int id;
    /**
     * Matches the id of the StatsMain it belongs to; it has no getter.
     */
    int statsMainId;
    String title;
    /**
     * Kept as int counts, unlike the string figures in the match models.
     */
    int goals;
    int assists;
    int apps;

    public StatsSub(int id, int statsMainId, String title, int goals, int assists, int apps) {
        this.id = id;
        this.statsMainId = statsMainId;
        this.title = title;
        this.goals = goals;
        this.assists = assists;
        this.apps = apps;
    }

    public String getTitle() {
        return title;
    }

    public int getGoals() {
        return goals;
    }

    public int getAssists() {
        return assists;
    }

    public int getApps() {
        return apps;
    }
}
