package com.meltadex.ucar.widget.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.meltadex.ucar.widget.simplecropview.callback.CropListener;
import com.meltadex.ucar.widget.simplecropview.callback.SaveListener;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Shows a bitmap fitted in the view with a crop frame of the CropMode's aspect ratio over it. The
 * frame is dragged to move it; dragging near a corner resizes it (keeping the ratio). The area
 * outside the frame is dimmed. saveCroppedImage cuts the framed part out of the bitmap, scales it
 * to the crop size if one was set, hands it to the CropListener and writes it as JPEG to the Uri.
 */
public class CropImageView extends ImageView {

    private static final String TAG = "CropImageView";

    public enum CropMode {
        SQUARE(1, 1), RATIO_68_51(68, 51), RATIO_75_44(75, 44);

        final int ratioX;
        final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Bitmap bitmap;
    private CropMode cropMode = CropMode.SQUARE;
    private int outputWidth;
    private int outputHeight;
    private float lastX;
    private float lastY;
    private boolean resizing;
    private final float touchSize;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSize = 24 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(2 * density);
        dimPaint.setColor(0xAA000000);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.bitmap = bm;
        resetFrame();
    }

    public void setCropMode(CropMode mode) {
        this.cropMode = mode;
        resetFrame();
    }

    /** Size in px of the image saveCroppedImage produces (0 keeps the cut-out's own size). */
    public void setCropSize(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetFrame();
    }

    private void resetFrame() {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        float vw = getWidth() - getPaddingLeft() - getPaddingRight();
        float vh = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(vw / bitmap.getWidth(), vh / bitmap.getHeight());
        float iw = bitmap.getWidth() * scale;
        float ih = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (vw - iw) / 2;
        float top = getPaddingTop() + (vh - ih) / 2;
        imageRect.set(left, top, left + iw, top + ih);
        // The largest frame of the mode's ratio that fits in the image, centred.
        float ratio = (float) cropMode.ratioX / cropMode.ratioY;
        float fw = iw;
        float fh = fw / ratio;
        if (fh > ih) {
            fh = ih;
            fw = fh * ratio;
        }
        frame.set(imageRect.centerX() - fw / 2, imageRect.centerY() - fh / 2,
                imageRect.centerX() + fw / 2, imageRect.centerY() + fh / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        outside.addRect(frame, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                resizing = Math.abs(lastX - frame.right) < touchSize && Math.abs(lastY - frame.bottom) < touchSize
                        || Math.abs(lastX - frame.left) < touchSize && Math.abs(lastY - frame.top) < touchSize;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                if (resizing) {
                    resizeFrame(lastX, lastY);
                } else {
                    moveFrame(dx, dy);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
        dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    /** Resizes around the frame's centre so the touched corner follows the finger. */
    private void resizeFrame(float x, float y) {
        float ratio = (float) cropMode.ratioX / cropMode.ratioY;
        float cx = frame.centerX();
        float cy = frame.centerY();
        float halfW = Math.max(Math.abs(x - cx), Math.abs(y - cy) * ratio);
        float minHalf = touchSize;
        halfW = Math.max(minHalf, halfW);
        halfW = Math.min(halfW, Math.min(cx - imageRect.left, imageRect.right - cx));
        float halfH = halfW / ratio;
        if (halfH > Math.min(cy - imageRect.top, imageRect.bottom - cy)) {
            halfH = Math.min(cy - imageRect.top, imageRect.bottom - cy);
            halfW = halfH * ratio;
        }
        frame.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
    }

    /** Cuts the framed part out of the bitmap, in bitmap pixels. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null || imageRect.isEmpty() || frame.isEmpty()) {
            return null;
        }
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((frame.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((frame.top - imageRect.top) * scale));
        int width = Math.min(bitmap.getWidth() - left, Math.round(frame.width() * scale));
        int height = Math.min(bitmap.getHeight() - top, Math.round(frame.height() * scale));
        if (width <= 0 || height <= 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        if (outputWidth > 0 && outputHeight > 0) {
            matrix.postScale((float) outputWidth / width, (float) outputHeight / height);
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height, matrix, true);
    }

    /**
     * Crops, reports the cropped bitmap to cropListener, then writes it as JPEG to saveUri in the
     * background and reports the Uri to saveListener (on the main thread).
     */
    public void saveCroppedImage(final Context context, final Uri saveUri, final CropListener cropListener,
                                 final SaveListener saveListener) {
        final Bitmap cropped = getCroppedBitmap();
        if (cropped == null) {
            if (cropListener != null) {
                cropListener.onError();
            }
            if (saveListener != null) {
                saveListener.onError();
            }
            return;
        }
        if (cropListener != null) {
            cropListener.onSuccess(cropped);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                OutputStream out = null;
                try {
                    out = "file".equals(saveUri.getScheme()) ? new java.io.FileOutputStream(saveUri.getPath())
                            : context.getContentResolver().openOutputStream(saveUri);
                    saved = out != null && cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException | SecurityException e) {
                    Log.e(TAG, "saving the cropped image failed", e);
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            Log.w(TAG, "close failed", e);
                        }
                    }
                }
                final boolean ok = saved;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (saveListener == null) {
                            return;
                        }
                        if (ok) {
                            saveListener.onSuccess(saveUri);
                        } else {
                            saveListener.onError();
                        }
                    }
                });
            }
        }).start();
    }
}
