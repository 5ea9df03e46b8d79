/*
 * Holds one record line, with the id of its group and its title; only the title can be read back.
 */
package com.jalromex.cr7.whatsappstickers.model;

/**
 * One record of a group.
 */
public class RecordsSub {
    int id;
    /**
     * Matches the id of the RecordsMain it belongs to.
     */
    int recordMainId;
    String title;

    public RecordsSub(int id, int recordMainId, String title) {
        this.id = id;
        this.recordMainId = recordMainId;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
