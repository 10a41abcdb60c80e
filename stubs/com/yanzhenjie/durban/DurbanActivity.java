// Stand-in for the yanzhenjie Durban cropper's screen (see Durban): crops the images it is given,
// centre-cut to the aspect ratio and scaled to the largest size, writes them as JPEGs and answers
// with their paths. Must be declared in the app's manifest.
package com.yanzhenjie.durban;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class DurbanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        ArrayList<String> input = in.getStringArrayListExtra(Durban.KEY_INPUT_LIST);
        String dirName = in.getStringExtra(Durban.KEY_OUTPUT_DIR);
        float[] aspect = in.getFloatArrayExtra(Durban.KEY_ASPECT);
        int quality = in.getIntExtra(Durban.KEY_QUALITY, 90);
        int[] max = in.getIntArrayExtra(Durban.KEY_MAX_SIZE);
        File dir = dirName != null ? new File(dirName) : getCacheDir();
        ArrayList<String> output = new ArrayList<>();
        if (input != null && (dir.isDirectory() || dir.mkdirs())) {
            for (int i = 0; i < input.size(); i++) {
                String path = crop(input.get(i), dir, i, aspect, quality, max);
                if (path != null) {
                    output.add(path);
                }
            }
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(Durban.KEY_OUTPUT_IMAGE_LIST, output);
        setResult(output.isEmpty() ? RESULT_CANCELED : RESULT_OK, result);
        finish();
    }

    private static String crop(String source, File dir, int index, float[] aspect, int quality, int[] max) {
        Bitmap bitmap = BitmapFactory.decodeFile(source);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = w;
        int cropH = h;
        if (aspect != null && aspect.length == 2 && aspect[0] > 0 && aspect[1] > 0) {
            float ratio = aspect[0] / aspect[1];
            if (w / (float) h > ratio) {
                cropW = Math.round(h * ratio);
            } else {
                cropH = Math.round(w / ratio);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        if (max != null && max.length == 2 && max[0] > 0 && max[1] > 0 && (cropW > max[0] || cropH > max[1])) {
            float scale = Math.min(max[0] / (float) cropW, max[1] / (float) cropH);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropW * scale)),
                    Math.max(1, Math.round(cropH * scale)), true);
        }
        File out = new File(dir, "crop_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(100, quality)), os);
        } catch (IOException e) {
            return null;
        }
        return out.getAbsolutePath();
    }
}
