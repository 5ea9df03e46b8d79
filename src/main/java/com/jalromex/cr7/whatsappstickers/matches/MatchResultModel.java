/*
 * Holds a played match: both teams, their images and goals, the player's goals, assists, minutes
 * and rating, the tournament, the raw date and a display date. All numbers are kept as strings.
 */
package com.jalromex.cr7.whatsappstickers.matches;

/**
 * A played match as stored in Firebase; date is "dd-MM-yyyy".
 */
public class MatchResultModel {
    String team1_name;
    String team2_name;
    String team1_image;
    String team2_image;
    /**
     * Goals are strings, so they are shown as given and not added up.
     */
    String team1_goal;
    String team2_goal;
    /**
     * The cr_ fields hold the player's own figures for this match.
     */
    String cr_goal;
    String cr_assist;
    String cr_minute;
    String cr_rating;
    String tournament;
    /**
     * Has no getter; the display form is kept in formattedDate.
     */
    String date;
    /**
     * The only field with a setter, so it is filled after loading.
     */
    String formattedDate;

    /**
     * Leaves every field null until the object is filled.
     */
    public MatchResultModel() {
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

    public String getTeam1_goal() {
        return team1_goal;
    }

    public String getTeam2_goal() {
        return team2_goal;
    }

    public String getCr_goal() {
        return cr_goal;
    }

    public String getCr_assist() {
        return cr_assist;
    }

    public String getCr_minute() {
        return cr_minute;
    }

    public String getCr_rating() {
        return cr_rating;
    }

    public String getTournament() {
        return tournament;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }
}
