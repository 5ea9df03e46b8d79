/*
 * Holds the title, body, image, video, type and key of a goal of the day, filled through setters;
 * only title, body and image_url can be read back here.
 */
package com.jalromex.cr7.whatsappstickers.goalOfTheDay;

/**
 * The goal stored under one day of the month.
 */
public class GoalOfTheDayModel {
    String title;
    String body;
    String image_url;
    /**
     * video, type and key have setters only, so nothing in this class reads them.
     */
    String video;
    int type;
    String key;

    /**
     * Leaves every field null and type at 0 until the setters fill them.
     */
    public GoalOfTheDayModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
