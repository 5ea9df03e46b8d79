package com.jalromex.cr7.whatsappstickers.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Field;

public class Utilss {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network comes back as null and counts as offline, as does a network that is
        // there but not yet connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Both are timestamps written as numbers; true when key is the later one.
     */
    public static boolean isTimestampNew(String key, String savedTimestamp) {
        // Compared as numbers, not as text, so "999" is older than "1700000000001". A null or
        // non-numeric value throws NumberFormatException.
        return Long.parseLong(key) > Long.parseLong(savedTimestamp);
    }

    /**
     * The value of the int field with that name in c (e.g. R.drawable), or -1 when there is none.
     */
    public static int getResId(String resName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(resName);
            // The argument is ignored for a static field. A missing name or a field that is not an
            // int ends in the catch.
            return idField.getInt(idField);
        } catch (Exception e) {
            return -1;
        }
    }
}
