/*
 * Holds one entry of an achievement group, linked to its group through achievement_main_id, with
 * an image name, a title and a subtitle.
 */
package com.jalromex.cr7.whatsappstickers.model;

/**
 * One achievement entry of a group; imag is the name of its drawable.
 */
public class AchievementSub {
    int id;
    /**
     * Matches the id of the AcheivementMain this entry belongs to.
     */
    int achievement_main_id;
    /**
     * Stored next to imag.
     */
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
    public AchievementSub() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAchievement_main_id() {
        return achievement_main_id;
    }

    public void setAchievement_main_id(int achievement_main_id) {
        this.achievement_main_id = achievement_main_id;
    }

    public int getImage_type() {
        return image_type;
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
