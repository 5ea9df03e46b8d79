/*
 * Returns the News child location under the reference MainRef.getInstance gives for the passed
 * context.
 */
package com.jalromex.cr7.whatsappstickers.databaseRef;

import android.content.Context;

import com.google.firebase.database.DatabaseReference;

public class NewsRef {
    public static DatabaseReference getInstance(Context Context) {
        return MainRef.getInstance(Context).child("News");
    }
}
