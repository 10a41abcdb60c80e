package com.meltadex.ucar.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.FileUtil;

import java.io.File;

/**
 * Photographs a document (driving licence) with the system camera and returns the picture's file
 * path as the "path" extra with result code 1. Cancelling returns no data.
 */
public class TakeDocumentsActivity extends Activity {
    private static final int REQUEST_PHOTO = 1;
    /** The result code CompleteCompareOneActivity reads the "path" under. */
    private static final int RESULT_PHOTO = 1;
    private static final String STATE_PATH = "photoPath";

    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(STATE_PATH);
            return;
        }
        File file = FileUtil.createTempFile(FileUtil.FileType.IMG);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (file == null || intent.resolveActivity(getPackageManager()) == null) {
            finish();
            return;
        }
        photoPath = file.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, DialogUtils.getFileUri(this, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PATH, photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && photoPath != null
                && new File(photoPath).length() > 0) {
            setResult(RESULT_PHOTO, new Intent().putExtra("path", photoPath));
        }
        finish();
    }
}
