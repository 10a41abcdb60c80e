package com.meltadex.ucar.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.FileUtil;

import java.io.File;

/**
 * Records one video with the system camera (at most 15 s) and returns its file path as the "url"
 * extra. Cancelled or failed recordings return no data.
 */
public class TakeVideoActivity extends Activity {
    private static final int REQUEST_VIDEO = 1;
    private static final String STATE_PATH = "videoPath";

    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            videoPath = savedInstanceState.getString(STATE_PATH);
            return;
        }
        File file = null;
        try {
            file = File.createTempFile("VID_" + System.currentTimeMillis(), ".mp4",
                    FileUtil.getStorageDir(this));
        } catch (java.io.IOException e) {
            file = null;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        if (file != null) {
            videoPath = file.getAbsolutePath();
            Uri uri = DialogUtils.getFileUri(this, file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        if (intent.resolveActivity(getPackageManager()) == null) {
            finish();
            return;
        }
        startActivityForResult(intent, REQUEST_VIDEO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PATH, videoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK) {
            String path = videoPath;
            if ((path == null || !new File(path).exists() || new File(path).length() == 0)
                    && data != null && data.getData() != null) {
                path = FileUtil.getPathFromUri(this, data.getData());
            }
            if (path != null) {
                setResult(RESULT_OK, new Intent().putExtra("url", path));
            }
        }
        finish();
    }
}
