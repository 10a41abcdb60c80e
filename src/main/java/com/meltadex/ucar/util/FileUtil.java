package com.meltadex.ucar.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.meltadex.ucar.app.AppPaths;
import com.meltadex.ucar.app.CTApplication;

import java.io.File;
import java.io.IOException;

/**
 * Files of the app: the cache for chat images, sounds and videos fetched from the IM server,
 * temporary capture files, the crop output directory, and file paths behind picked Uris.
 */
public class FileUtil {

    public enum FileType {
        IMG(".jpg"),
        AUDIO(".amr");

        final String suffix;

        FileType(String suffix) {
            this.suffix = suffix;
        }
    }

    private static File cacheDir() {
        Context ctx = CTApplication.getContext();
        File dir = ctx != null ? new File(ctx.getCacheDir(), "im") : new File(AppPaths.resCacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Where a chat file of this name (usually its IM uuid) is kept. */
    public static String getCachePath(String fileName) {
        return new File(cacheDir(), fileName).getAbsolutePath();
    }

    public static boolean fileExistsInCache(String fileName) {
        return fileName != null && new File(cacheDir(), fileName).exists();
    }

    /** A new empty file for a photo or a recording; null if it cannot be made. */
    public static File createTempFile(FileType type) {
        File dir = new File(cacheDir(), "temp");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        try {
            return File.createTempFile(type.name() + "_" + System.currentTimeMillis(), type.suffix, dir);
        } catch (IOException e) {
            return null;
        }
    }

    /** Creates the directory and its parents; true if it exists afterwards. */
    public static boolean makeDirs(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }

    /** Directory for cropped pictures. */
    public static File getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The app's folder on external storage (AppPaths.ucarDir). */
    public static String getAppExternalDir() {
        return AppPaths.ucarDir;
    }

    /** File path behind a picked Uri (file, media store or documents provider); null if unknown. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return queryData(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null && split.length > 1) {
                    return queryData(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryData(context, uri, null, null);
        }
        return null;
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
