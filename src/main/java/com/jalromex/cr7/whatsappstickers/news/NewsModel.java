/*
 * Holds one news item as read from the database: a time, a title, a body, a main image, four extra
 * images and a key. The key is passed on to open the item's details.
 */
package com.jalromex.cr7.whatsappstickers.news;

/**
 * A news item as stored in Firebase; timeStamp is in milliseconds and image1 to image4 may be
 * empty.
 */
public class NewsModel {
    /**
     * Used as the sort field for the news query.
     */
    long timeStamp;
    String title;
    String body;
    String image_url;
    String image1;
    String image2;
    String image3;
    String image4;
    /**
     * Passed as the "key" extra when a title is tapped.
     */
    String key;

    /**
     * Sets every field at once; this class has no setters.
     */
    public NewsModel(long timeStamp, String title, String body, String image_url, String image1,
                     String image2, String image3, String image4, String key) {
        this.timeStamp = timeStamp;
        this.title = title;
        this.body = body;
        this.image_url = image_url;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.key = key;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public String getImage4() {
        return image4;
    }

    public String getKey() {
        return key;
    }
}
