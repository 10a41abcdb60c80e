// Stand-in for the yanzhenjie Album picker's options (under its obfuscated name): colours, how many
// images, columns, camera, pre-checked images, then h(requestCode) opens the system image chooser.
// Called members only.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class c_2 {
    private final Activity activity;
    private int selectCount = 1;

    c_2(Activity activity) {
        this.activity = activity;
    }

    /** Toolbar colour. */
    public c_2 b(int color) {
        return this;
    }

    /** Toolbar colour. */
    public c_2 f(int color) {
        return b(color);
    }

    /** Status bar colour. */
    public c_2 a(int color) {
        return this;
    }

    /** Status bar colour. */
    public c_2 g(int color) {
        return a(color);
    }

    /** Navigation bar colour. */
    public c_2 c(int color) {
        return this;
    }

    /** Navigation bar colour. */
    public c_2 e(int color) {
        return c(color);
    }

    /** How many images may be picked. */
    public c_2 d(int count) {
        selectCount = Math.max(1, count);
        return this;
    }

    /** Grid columns. */
    public c_2 i(int count) {
        return this;
    }

    /** Whether a camera entry is offered. */
    public c_2 a(boolean withCamera) {
        return this;
    }

    /** Images already picked. */
    public c_2 a(ArrayList<String> paths) {
        return this;
    }

    /** Opens the picker; the answer comes to onActivityResult with this request code. */
    public void h(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectCount > 1);
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }
}
