/*
 * Holds an upcoming match: the two teams with their images, the tournament, the raw date and time,
 * and a display string. The display string is the only field that can be changed after loading.
 */
package com.jalromex.cr7.whatsappstickers.matches;

/**
 * An upcoming match as stored in Firebase; date is "dd-MM-yyyy" and time "HH:mm".
 */
public class MatchModel {
    String key;
    String team1_name;
    String team2_name;
    String team1_image;
    String team2_image;
    String tournament;
    /**
     * date and time have no getters, so callers read the display string instead.
     */
    String date;
    String time;
    /**
     * Filled after loading through setFormattedtime and read back for display.
     */
    String formattedtime;

    /**
     * Leaves every field null until the object is filled.
     */
    public MatchModel() {
    }

    public String getKey() {
        return key;
    }

    public String getTeam1_name() {
        return team1_name;
    }

    public String getTeam2_name() {
        return team2_name;
    }

    public String getTeam1_image() {
        return team1_image;
    }

    public String getTeam2_image() {
        return team2_image;
    }

    public String getTournament() {
        return tournament;
    }

    public String getFormattedtime() {
        return formattedtime;
    }

    public void setFormattedtime(String formattedtime) {
        this.formattedtime = formattedtime;
    }
}
