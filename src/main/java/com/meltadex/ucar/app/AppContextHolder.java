package com.meltadex.ucar.app;

import android.content.Context;

/**
 * Filled in CTApplication.onCreate after injection; null until then.
 */
public class AppContextHolder {

    public static Context appContext;
    public static UserManager dataManager;
}
