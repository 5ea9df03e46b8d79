/*
 * Holds one timeline entry, linked to its block through timeline_main_id, with an image name, a
 * title and a subtitle.
 */
package com.jalromex.cr7.whatsappstickers.model;

/**
 * One timeline entry; imag is the name of its drawable.
 */
public class TimelineSub {
    /**
     * id, timeline_main_id and image_type have setters only; nothing here reads them back.
     */
    int id;
    /**
     * Matches the id of the TimelineMain this entry belongs to.
     */
    int timeline_main_id;
    int image_type;
    /**
     * Spelled imag, in both the field and its getter and setter.
     */
    String imag;
    String title;
    String subtitle;

    /**
     * Leaves every field null or 0 until the setters fill them.
     */
    public TimelineSub() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTimeline_main_id(int timeline_main_id) {
        this.timeline_main_id = timeline_main_id;
    }

    public void setImage_type(int image_type) {
        this.image_type = image_type;
    }

    public String getImag() {
        return imag;
    }

    public void setImag(String imag) {
        this.imag = imag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
