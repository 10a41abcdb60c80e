package com.meltadex.ucar.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView the user can zoom with two fingers (1x to 4x of the fitted image) and pan while
 * zoomed. A double tap goes back to the fitted image, a single tap is an ordinary click. A new
 * image also resets the zoom.
 */
public class PinchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final Matrix matrix = new Matrix();
    private ScaleType fittedScaleType;
    private float currentScale = 1f;
    private boolean zoomed;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fittedScaleType = getScaleType();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                startZoomIfNeeded();
                float factor = detector.getScaleFactor();
                float target = Math.max(1f, Math.min(MAX_SCALE, currentScale * factor));
                factor = target / currentScale;
                currentScale = target;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                resetZoom();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!zoomed) {
                    return false;
                }
                matrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
        if (scaleType != ScaleType.MATRIX) {
            fittedScaleType = scaleType;
            zoomed = false;
            currentScale = 1f;
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    /** Returns to the fitted image. */
    public void resetZoom() {
        if (zoomed && fittedScaleType != null) {
            setScaleType(fittedScaleType);
        }
        zoomed = false;
        currentScale = 1f;
    }

    private void startZoomIfNeeded() {
        if (!zoomed) {
            // Continue from what the current scale type shows on screen.
            matrix.set(getImageMatrix());
            super.setScaleType(ScaleType.MATRIX);
            zoomed = true;
        }
    }

    private void applyMatrix() {
        setImageMatrix(matrix);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (zoomed && getParent() != null) {
            // While zoomed, a surrounding pager must not take the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
