package com.meltadex.ucar.ui.club;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.UCarApi;

import org.robolectric.RuntimeEnvironment;

/** Test helpers for the shop and service tests: list rows by their text, the app's API for checks. */
public final class Rows {
    private Rows() {
    }

    /** The app's own API client, to read back what the backend stand-in now holds. */
    public static UCarApi api() {
        return new ApiClient(RuntimeEnvironment.getApplication()).getApi();
    }

    /** Clicks the nearest clickable view around the TextView showing text. */
    public static void clickText(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The list row (child of a RecyclerView) that shows text. */
    public static View itemWithText(View root, String text) {
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The first TextView under v showing exactly text, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
