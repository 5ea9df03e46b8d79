/*
 * Returns the goal_of_the_day child location under the reference MainRef.getInstance gives for the
 * context.
 */
package com.jalromex.cr7.whatsappstickers.databaseRef;

import android.content.Context;

import com.google.firebase.database.DatabaseReference;

public class GoalOfTheDayRef {
    public static DatabaseReference getInstance(Context Context) {
        return MainRef.getInstance(Context).child("goal_of_the_day");
    }
}
