// Stand-in for the yanzhenjie Album picker's options: colours, how many
// images, columns, camera, pre-checked images, then start(requestCode) opens the system image chooser.
// Called members only.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class AlbumWrapper {
    private final Activity activity;
    private int selectCount = 1;

    AlbumWrapper(Activity activity) {
        this.activity = activity;
    }

    /** Toolbar colour. */
    public AlbumWrapper toolBarColor(int color) {
        return this;
    }

    /** Status bar colour. */
    public AlbumWrapper statusBarColor(int color) {
        return this;
    }

    /** Navigation bar colour. */
    public AlbumWrapper navigationBarColor(int color) {
        return this;
    }

    /** How many images may be picked. */
    public AlbumWrapper selectCount(int count) {
        selectCount = Math.max(1, count);
        return this;
    }

    /** Grid columns. */
    public AlbumWrapper columnCount(int count) {
        return this;
    }

    /** Whether a camera entry is offered. */
    public AlbumWrapper camera(boolean withCamera) {
        return this;
    }

    /** Images already picked. */
    public AlbumWrapper checkedList(ArrayList<String> paths) {
        return this;
    }

    /** Opens the picker; the answer comes to onActivityResult with this request code. */
    public void start(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectCount > 1);
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }
}
