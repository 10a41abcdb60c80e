package com.meltadex.ucar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example: does the host's part and no more. Robolectric creates the application from
 * the manifest (BackendCTApplication first starts the backend stand-in on 127.0.0.1 and stores its
 * URL under NetHost), then the launcher MainActivity starts; this prints what it shows, and the
 * screen its routing opens when the user picks "register or login".
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        System.out.println("backend: " + BackendCTApplication.server.baseUrl());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        System.out.println("MainActivity shows: " + Host.visibleTexts(main.getWindow().getDecorView()));
        main.findViewById(R.id.tv_register_or_login).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        Host.settle();
        System.out.println(next.getComponent().getShortClassName() + " shows: "
                + Host.visibleTexts(screen.getWindow().getDecorView()));
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
