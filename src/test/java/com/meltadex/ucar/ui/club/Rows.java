package com.meltadex.ucar.ui.club;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.UCarApi;
import com.meltadex.ucar.widget.dialog.TimeDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

/** Test helpers: list rows by their text, the app's API for checks, picking a time and paying by balance. */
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

    /** Taps trigger, picks this time tomorrow in the time dialog it opens and confirms. */
    public static void pickTomorrow(View trigger) {
        trigger.performClick();
        TimeDialog time = (TimeDialog) ShadowDialog.getLatestDialog();
        time.setPickerDate(new Date(System.currentTimeMillis() + 24L * 3600 * 1000));
        time.findViewById(R.id.btnSubmit).performClick();
    }

    /** Pays in the open pay dialog from the balance with the pay password, and lets the call return. */
    public static void payByBalance(String password) {
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.ll_balance).performClick();
        ((EditText) pay.findViewById(R.id.gv_pass)).setText(password);
        Host.settle();
    }
}
