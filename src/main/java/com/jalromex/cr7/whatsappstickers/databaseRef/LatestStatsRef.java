/*
 * Returns the whole latest_stat node, the parent of the club entry "0" and international entry
 * "1".
 */
package com.jalromex.cr7.whatsappstickers.databaseRef;

import android.content.Context;

import com.google.firebase.database.DatabaseReference;

public class LatestStatsRef {
    public static DatabaseReference getInstance(Context Context) {
        return MainRef.getInstance(Context).child("latest_stat");
    }
}
