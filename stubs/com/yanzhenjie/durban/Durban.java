// Stand-in for the yanzhenjie Durban image cropper (the served artifact's API does not match these
// calls): a small working replacement, called members only. start() starts DurbanActivity, which crops
// each image to the aspect ratio and size asked for, writes JPEGs to the output folder and answers
// the caller's onActivityResult; parseResult reads the cropped paths.
package com.yanzhenjie.durban;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public final class Durban {
    static final String KEY_INPUT_LIST = "durban_input_list";
    static final String KEY_OUTPUT_DIR = "durban_output_dir";
    static final String KEY_ASPECT = "durban_aspect";
    static final String KEY_QUALITY = "durban_quality";
    static final String KEY_MAX_SIZE = "durban_max_size";
    /** The extra that holds the cropped paths as an ArrayList of String. */
    public static final String KEY_OUTPUT_IMAGE_LIST = "durban_output_list";

    private final Activity activity;
    private ArrayList<String> input = new ArrayList<>();
    private String outputDirectory;
    private float aspectX;
    private float aspectY;
    private int quality = 90;
    private int maxWidth;
    private int maxHeight;
    private int requestCode;

    private Durban(Activity activity) {
        this.activity = activity;
    }

    public static Durban with(Activity activity) {
        return new Durban(activity);
    }

    public static ArrayList<String> parseResult(Intent data) {
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(KEY_OUTPUT_IMAGE_LIST);
        return paths == null ? new ArrayList<String>() : paths;
    }

    /** Toolbar colour. */
    public Durban toolBarColor(int color) {
        return this;
    }

    /** Status bar colour. */
    public Durban statusBarColor(int color) {
        return this;
    }

    /** Navigation bar colour. */
    public Durban navigationBarColor(int color) {
        return this;
    }

    /** The images to crop. */
    public Durban inputImagePaths(ArrayList<String> paths) {
        input = paths == null ? new ArrayList<String>() : paths;
        return this;
    }

    /** Where the cropped images are written. */
    public Durban outputDirectory(String directory) {
        outputDirectory = directory;
        return this;
    }

    /** Aspect ratio x:y. */
    public Durban aspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    /** JPEG quality, 0 to 100. */
    public Durban compressQuality(int jpegQuality) {
        quality = jpegQuality;
        return this;
    }

    /** Largest width and height in pixels. */
    public Durban maxWidthHeight(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    /** Request code of the answer. */
    public Durban requestCode(int code) {
        requestCode = code;
        return this;
    }

    /** Starts the cropping. */
    public void start() {
        Intent intent = new Intent(activity, DurbanActivity.class);
        intent.putStringArrayListExtra(KEY_INPUT_LIST, input);
        intent.putExtra(KEY_OUTPUT_DIR, outputDirectory);
        intent.putExtra(KEY_ASPECT, new float[]{aspectX, aspectY});
        intent.putExtra(KEY_QUALITY, quality);
        intent.putExtra(KEY_MAX_SIZE, new int[]{maxWidth, maxHeight});
        activity.startActivityForResult(intent, requestCode);
    }
}
