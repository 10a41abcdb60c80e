package com.meltadex.ucar.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small wrapper over the app's SharedPreferences file "UCar" (the file AppModule provides), used
 * for settings such as the "NetHost" base URL, the last phone number and per-user vote states.
 */
public class PrefsHelper {
    public static final String PREFS_NAME = "UCar";

    private final SharedPreferences prefs;

    public PrefsHelper(Context context) {
        prefs = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public float getFloat(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    public void putFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    /** Removes every stored value (the debug screen's reset). */
    public void clear() {
        prefs.edit().clear().apply();
    }

    /** Vote state of one item for one user ("vote" or "notvote"); the key is userId + itemId. */
    public String getVoteState(String key, String defValue) {
        return prefs.getString("vote_" + key, defValue);
    }

    public void putVoteState(String key, String state) {
        prefs.edit().putString("vote_" + key, state).apply();
    }
}
