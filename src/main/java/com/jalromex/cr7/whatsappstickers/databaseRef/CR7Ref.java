/*
 * Returns the CR7_REF child location under the reference MainRef.getInstance gives for the passed
 * context.
 */
package com.jalromex.cr7.whatsappstickers.databaseRef;

import android.content.Context;

import com.google.firebase.database.DatabaseReference;

public class CR7Ref {
    public static DatabaseReference getInstance(Context Context) {
        return MainRef.getInstance(Context).child("CR7_REF");
    }
}
