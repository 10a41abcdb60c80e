package com.meltadex.ucar.widget.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One-time guide over a screen: the screen is dimmed except for a hole around a target view, and a
 * guide layout is shown next to the target. A tap on the overlay confirms the guide.
 */
public class Guide {

    /** Where the guide layout goes relative to the target. */
    public enum GuidePosition {
        BOTTOM
    }

    /** Shape of the hole around the target. */
    public enum GuideShape {
        CIRCULAR
    }

    /** Told when the user taps the guide to confirm it. */
    public interface GuideCallback {
        void onConfirm();
    }

    /**
     * The overlay, added over the activity's window. A tap confirms the guide; when cancelable, a
     * tap outside the guide layout only closes the overlay instead.
     */
    public static class GuideOverlay {

        private final Activity activity;
        private final boolean cancelable;
        private HoleView overlay;

        public GuideOverlay(Activity activity, boolean cancelable) {
            this.activity = activity;
            this.cancelable = cancelable;
        }

        /**
         * @param target   the view left uncovered
         * @param layoutId the guide layout, placed under the target
         * @param xOffset  horizontal shift of the guide layout, dp
         * @param yOffset  gap between the target and the guide layout, dp
         */
        public void setUp(final View target, int layoutId, GuidePosition position, GuideShape shape,
                          final int xOffset, final int yOffset, final GuideCallback callback) {
            final float density = activity.getResources().getDisplayMetrics().density;
            overlay = new HoleView(activity);
            final View guide = LayoutInflater.from(activity).inflate(layoutId, overlay, false);
            overlay.addView(guide);
            overlay.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() != MotionEvent.ACTION_UP) {
                        return true;
                    }
                    boolean onGuide = event.getX() >= guide.getLeft() && event.getX() < guide.getRight()
                            && event.getY() >= guide.getTop() && event.getY() < guide.getBottom();
                    if (cancelable && !onGuide) {
                        dismiss();
                    } else if (callback != null) {
                        callback.onConfirm();
                    }
                    return true;
                }
            });
            overlay.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int[] targetLoc = new int[2];
                    int[] overlayLoc = new int[2];
                    target.getLocationInWindow(targetLoc);
                    overlay.getLocationInWindow(overlayLoc);
                    float l = targetLoc[0] - overlayLoc[0];
                    float t = targetLoc[1] - overlayLoc[1];
                    overlay.setHole(new RectF(l, t, l + target.getWidth(), t + target.getHeight()));
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) guide.getLayoutParams();
                    int newLeft = (int) (l + xOffset * density);
                    int newTop = (int) (t + target.getHeight() + yOffset * density);
                    if (lp.leftMargin != newLeft || lp.topMargin != newTop) {
                        lp.leftMargin = newLeft;
                        lp.topMargin = newTop;
                        guide.setLayoutParams(lp);
                    }
                }
            });
        }

        public void show() {
            if (overlay != null && overlay.getParent() == null) {
                ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
                decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        public void dismiss() {
            if (overlay != null && overlay.getParent() instanceof ViewGroup) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
        }
    }

    /** Dimmed frame with a transparent circle around the hole rectangle. */
    static class HoleView extends FrameLayout {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private RectF hole;

        HoleView(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void setHole(RectF hole) {
            this.hole = hole;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xB3000000);
            if (hole != null) {
                float radius = Math.max(hole.width(), hole.height()) / 2f;
                canvas.drawCircle(hole.centerX(), hole.centerY(), radius, clearPaint);
            }
        }
    }

    private Guide() {
    }
}
