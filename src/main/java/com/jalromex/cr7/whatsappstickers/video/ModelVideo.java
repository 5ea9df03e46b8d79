package com.jalromex.cr7.whatsappstickers.video;

import java.io.Serializable;

/**
 * A video to play; it travels to VideoViewActivity as an Intent extra.
 */
public class ModelVideo implements Serializable {
    /**
     * Every field must stay serializable, or passing the object as an Intent extra fails.
     */
    String title;
    String thumbnail;
    int type;
    String description;
    String url;

    public ModelVideo(String title, String thumbnail, int type, String description, String url) {
        this.title = title;
        this.thumbnail = thumbnail;
        this.type = type;
        this.description = description;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
