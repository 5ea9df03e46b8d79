/*
 * Returns stars/<starID> under MainRef's reference, so each passed star ID selects its own child
 * location.
 */
package com.jalromex.cr7.whatsappstickers.databaseRef;

import android.content.Context;

import com.google.firebase.database.DatabaseReference;

public class StarsRef {
    public static DatabaseReference getInstance(Context Context,String starID) {
        return MainRef.getInstance(Context).child("stars").child(starID);
    }
}
