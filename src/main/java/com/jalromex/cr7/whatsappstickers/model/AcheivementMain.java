/*
 * Holds one achievement group: its id, title, image fields and the list of AchievementSub entries
 * that belong to it.
 */
package com.jalromex.cr7.whatsappstickers.model;

import java.util.List;

/**
 * An achievement group with its entries; read from SQLite and from Firebase.
 */
public class AcheivementMain {
    int id;
    String title;
    /**
     * Stored next to image.
     */
    int image_type;
    String image;
    /**
     * Null until setSubList is called; the no-arg constructor does not create an empty list.
     */
    List<AchievementSub> subList;

    /**
     * Leaves every field null or 0 until the setters fill them.
     */
    public AcheivementMain() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage_type() {
        return image_type;
    }

    public void setImage_type(int image_type) {
        this.image_type = image_type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<AchievementSub> getSubList() {
        return subList;
    }

    public void setSubList(List<AchievementSub> subList) {
        this.subList = subList;
    }
}
