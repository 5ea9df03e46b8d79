/*
 * Reads and writes the app's saved settings: the login flag, the database version and timestamp,
 * and a player id. Values missing from storage come back as false, 0 or null.
 */
package com.jalromex.cr7.whatsappstickers.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class PrefManager {

    /**
     * Every PrefManager instance opens this same file, so separate instances see the same values.
     */
    private static final String PREF_NAME = "cr7_prefs";
    private static final String IS_LOGGED_IN = "is_logged_in";
    private static final String DB_VERSION = "db_version";
    private static final String DB_TIMESTAMP = "db_timestamp";
    private static final String PLAYER_ID = "player_id";

    /**
     * Private mode keeps the file readable only by this app.
     */
    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static PrefManager getInstance(Context context) {
        // Builds a new wrapper on each call instead of reusing one.
        return new PrefManager(context);
    }

    public boolean isLoggedIn() {
        // Is false until setIsLoggedIn(true) has been stored.
        return pref.getBoolean(IS_LOGGED_IN, false);
    }

    public void setIsLoggedIn(boolean isLoggedIn) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this sees the new value.
        pref.edit().putBoolean(IS_LOGGED_IN, isLoggedIn).apply();
    }

    public int getDbVersion() {
        // Is 0 until a version has been stored.
        return pref.getInt(DB_VERSION, 0);
    }

    public void setDbVersion(int version) {
        pref.edit().putInt(DB_VERSION, version).apply();
    }

    // null until the first sync stores one
    public String getDbTimeStamp() {
        return pref.getString(DB_TIMESTAMP, null);
    }

    public void setDbTimeStamp(String timeStamp) {
        pref.edit().putString(DB_TIMESTAMP, timeStamp).apply();
    }

    public String getPlayerId() {
        // Is null until a player id has been stored.
        return pref.getString(PLAYER_ID, null);
    }

    public void setPlayerId(String playerId) {
        pref.edit().putString(PLAYER_ID, playerId).apply();
    }
}
