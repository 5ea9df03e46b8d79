package com.jalromex.cr7.whatsappstickers.databaseRef;

import android.content.Context;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class MainRef {
    /**
     * Returns the root of the database; every other ref in this package is a child of it.
     */
    public static DatabaseReference getInstance(Context Context) {
        // Always the root of the default FirebaseDatabase instance, whatever context is passed.
        return FirebaseDatabase.getInstance().getReference();
    }
}
