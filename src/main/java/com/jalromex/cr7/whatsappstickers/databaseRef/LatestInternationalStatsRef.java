/*
 * Returns latest_stat/1 under MainRef's reference, the entry FragmentBiography reads for
 * international apps and goals.
 */
package com.jalromex.cr7.whatsappstickers.databaseRef;

import android.content.Context;

import com.google.firebase.database.DatabaseReference;

public class LatestInternationalStatsRef {
    public static DatabaseReference getInstance(Context context) {
        return MainRef.getInstance(context).child("latest_stat").child(String.valueOf(1));
    }
}
