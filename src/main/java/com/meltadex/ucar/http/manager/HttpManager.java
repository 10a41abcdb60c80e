package com.meltadex.ucar.http.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Persistent key-value storage for small cached data (last good GPS fix, last city), kept as JSON
 * in its own SharedPreferences file. One instance per process.
 */
public class HttpManager {
    private static HttpManager instance;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private HttpManager(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = app.getSharedPreferences("UCarStorage", Context.MODE_PRIVATE);
    }

    public static synchronized HttpManager getInstance(Context context) {
        if (instance == null) {
            instance = new HttpManager(context);
        }
        return instance;
    }

    /** The map stored under key (numbers come back as Double), or null. */
    public Object getObject(String key) {
        String json = prefs.getString(key, null);
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
    }

    public void putObject(String key, HashMap<String, Object> value) {
        prefs.edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }
}
