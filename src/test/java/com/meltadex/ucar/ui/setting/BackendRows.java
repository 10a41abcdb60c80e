package com.meltadex.ucar.ui.setting;

import com.google.gson.JsonObject;
import com.meltadex.ucar.app.BackendCTApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/** Reads what the backend stand-in now holds (its store is package-private): a table by name. */
public final class BackendRows {
    private BackendRows() {
    }

    @SuppressWarnings("unchecked")
    public static Map<String, JsonObject> table(String name) {
        try {
            Field f = BackendCTApplication.server.getClass().getDeclaredField("store");
            f.setAccessible(true);
            Object store = f.get(BackendCTApplication.server);
            Method m = store.getClass().getDeclaredMethod("table", String.class);
            m.setAccessible(true);
            return (Map<String, JsonObject>) m.invoke(store, name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JsonObject user(String userid) {
        return table("users").get(userid);
    }

    public static JsonObject userByPhone(String phone) {
        for (JsonObject u : table("users").values()) {
            if (u.has("phone") && phone.equals(u.get("phone").getAsString())) {
                return u;
            }
        }
        return null;
    }
}
