package com.meltadex.ucar.ui.club;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.http.protocal.LoginResp;
import com.tencent.imsdk.TIMManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** What the club-job tests share: a login that also signs into IM, the app's API, a row tap. */
public final class ClubScreens {
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private ClubScreens() {
    }

    /** Starts a screen as the system would (create, start, resume) and remembers it for closeAll. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(c);
        return c.get();
    }

    /**
     * Destroys the screens a test started, as leaving them would: EventBus is one per process, so a
     * screen left registered would hear the next test's events and call that test's old backend.
     */
    public static void closeAll() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            try {
                OPEN.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished or destroyed
            }
        }
        OPEN.clear();
    }

    /** Logs in as the app's start-up does: the backend login, then IM as "ucar" + user id. */
    public static LoginResp logIn(String phone) {
        LoginResp login = BackendCTApplication.logIn(phone);
        TIMManager.getInstance().login("ucar" + login.userid, login.third_token, null);
        Host.settle();
        return login;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    /** Lays a list out on a phone-sized screen and taps the row (or its view id) with a text starting so. */
    public static void tapRow(ViewGroup list, String text, int id) {
        int rows = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : 1;
        for (int r = 0; r < rows; r++) {
            if (list instanceof RecyclerView) ((RecyclerView) list).scrollToPosition(r);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (shows(row, text)) {
                    View target = id == 0 ? row : row.findViewById(id);
                    (target == null ? row : target).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no row shows " + text + " in " + Host.visibleTexts(list));
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && String.valueOf(((TextView) v).getText()).startsWith(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
