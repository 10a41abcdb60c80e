// Stand-in for the yanzhenjie Album image picker (the served artifact's API does not match these
// calls): the same picker as a_2 under the names the app uses; called members only.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public final class Album extends a_2 {
    private Album() {
    }

    /** A picker for this activity (the colours are set with f/g/e). */
    public static c_2 b(Activity activity) {
        return a(activity);
    }

    public static ArrayList<String> parseResult(Intent data) {
        return a(data);
    }
}
