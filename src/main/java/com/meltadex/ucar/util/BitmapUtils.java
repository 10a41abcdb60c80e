package com.meltadex.ucar.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.meltadex.ucar.app.AppPaths;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmap helpers: reading and scaling pictures, compressing photos before upload, downloading and
 * saving pictures.
 */
public class BitmapUtils {

    private static int sampleSize(int width, int height, int maxSide) {
        int sample = 1;
        if (maxSide <= 0) {
            return sample;
        }
        while (Math.max(width, height) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * Scales the picture at path so that its long side is at most maxSide px and writes it as a
     * JPEG (quality 80) to a temporary file, which is returned. If that fails the original file is
     * returned.
     */
    public static File compressImage(File file, String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return file;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxSide);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return file;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > maxSide) {
            float scale = (float) maxSide / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File out = FileUtil.createTempFile(FileUtil.FileType.IMG);
        if (out == null) {
            bitmap.recycle();
            return file;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            return out;
        } catch (IOException e) {
            return file;
        } finally {
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** A drawable resource as a bitmap in RGB_565 (half the memory of ARGB_8888). */
    public static Bitmap readBitmap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static Bitmap decodeResource(Context context, Integer resId) {
        return readBitmap(context, resId);
    }

    /**
     * Reads the picture at path, scaled down so its long side is at most 1280 px, re-encoded as a
     * JPEG at the given quality; null if it cannot be read.
     */
    public static Bitmap decodeBitmap(String path, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, 1280);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || quality >= 100) {
            return bitmap;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        Bitmap result = BitmapFactory.decodeStream(new ByteArrayInputStream(bos.toByteArray()));
        return result != null ? result : bitmap;
    }

    public static int getImageWidth(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth;
    }

    public static int getImageHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outHeight;
    }

    /** Size of the file in bytes. */
    public static long getFileSize(File file) throws IOException {
        if (!file.exists()) {
            throw new IOException("no such file: " + file);
        }
        return file.length();
    }

    /** Downloads a picture; null on any failure. Must not run on the main thread. */
    public static Bitmap getBitmapFromUrl(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(15000);
            conn.setDoInput(true);
            conn.connect();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream is = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static Bitmap downloadBitmap(String url) {
        return getBitmapFromUrl(url);
    }

    /** Saves the bitmap as AppPaths.imageDir/name (".jpg" added if missing) and tells the gallery. */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String name) {
        File dir = new File(AppPaths.imageDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        String fileName = name == null ? System.currentTimeMillis() + ".jpg" : name.replace('/', '_');
        if (!fileName.toLowerCase().endsWith(".jpg") && !fileName.toLowerCase().endsWith(".png")) {
            fileName += ".jpg";
        }
        File file = new File(dir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    /** Adds the bitmap to the system gallery; title defaults to the current time. */
    public static String saveImageToGallery(Context context, Bitmap bitmap, String title) {
        String name = title != null ? title : String.valueOf(System.currentTimeMillis());
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, name);
    }
}
