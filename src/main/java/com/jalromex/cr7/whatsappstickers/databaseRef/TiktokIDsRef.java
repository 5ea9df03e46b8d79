/*
 * Returns the tiktok_ids child under MainRef's reference for the context; getRef yields that same
 * location.
 */
package com.jalromex.cr7.whatsappstickers.databaseRef;

import android.content.Context;

import com.google.firebase.database.DatabaseReference;

public class TiktokIDsRef {
    public static DatabaseReference getInstance(Context Context) {
        return MainRef.getInstance(Context).child("tiktok_ids").getRef();
    }
}
