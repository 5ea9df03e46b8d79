/*
 * Returns latest_stat/0 under MainRef's reference, the club entry whose apps and goals
 * FragmentBiography reads; 0 becomes the key "0".
 */
package com.jalromex.cr7.whatsappstickers.databaseRef;

import android.content.Context;

import com.google.firebase.database.DatabaseReference;

public class LatestClubStatsRef {
    public static DatabaseReference getInstance(Context context) {
        return MainRef.getInstance(context).child("latest_stat").child(String.valueOf(0));
    }
}
