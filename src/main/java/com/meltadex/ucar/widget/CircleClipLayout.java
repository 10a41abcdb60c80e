/*
 * A FrameLayout that draws its children clipped to the largest circle fitting inside its padded
 * content area, optionally with a filled border circle and a gray shadow ring behind them. Styled
 * attributes are read once at construction; the border paint exists only when the border width is
 * positive. Each dispatchDraw recomputes center and radius from the current size and padding, then
 * paints border, shadow and clipped children in that order, so children end up on top.
 */
package com.meltadex.ucar.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meltadex.ucar.R;

public class CircleClipLayout extends FrameLayout {

    private static final String CLASS_NAME = CircleClipLayout.class.getName();

    /**
     * Stays -1 (opaque white as an int) when no attributes are given, but the border width then
     * stays 0, so no border is drawn.
     */
    protected int borderColor = -1;
    protected float borderWidth;
    protected boolean showShadow;

    protected Paint borderPaint;
    protected Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected Path clipPath = new Path();

    public CircleClipLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CircleClipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CircleClipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(21)
    public CircleClipLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    /**
     * With null attrs every field keeps its default, so neither the border nor the shadow appears.
     */
    protected void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CircleClipLayout);
            // attribute indices: 0 border color, 1 border width, 2 show shadow
            borderColor = attributes.getColor(0, 0xffffffff);
            borderWidth = attributes.getDimension(1, 0f);
            showShadow = attributes.getBoolean(2, false);
        }
        // Forces software rendering for this view and its children.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        //初始化边界画笔
        if (borderWidth > 0) {
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // FILL_AND_STROKE makes the disc reach half the stroke width beyond the radius, so the
            // part left uncovered by the clipped children shows as a ring.
            borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            borderPaint.setAntiAlias(true);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.setDrawFilter(
                new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        //圆心
        int padding_left = getPaddingLeft();
        int padding_top = getPaddingTop();
        int padding_right = getPaddingRight();
        int padding_bottom = getPaddingBottom();
        int width = getWidth();
        int height = getHeight();

        // Example: a 200x150 view with 10px padding on every side gives a 180x130 content area,
        // center (100, 75) and radius 65.
        int content_width = width - padding_left - padding_right;
        int content_height = height - padding_top - padding_bottom;

        int center_x = (int) (padding_left + content_width * 0.5f);
        int center_y = (int) (padding_top + content_height * 0.5f);

        //半径
        int radius;
        // The radius is half the shorter content side, so the circle always fits inside the
        // padding.
        if (content_width >= content_height) {
            radius = (int) (content_height * 0.5f);
        } else {
            radius = (int) (content_width * 0.5f);
        }

        if (borderPaint != null) {
            canvas.drawCircle(center_x, center_y, radius, borderPaint);
        }

        //画阴影环
        if (showShadow) {
            int[] colorBound = {0xff5d5d5d, 0xff5d5d5d, 0x00ffffff};
            float[] colorBoundPosition = {0f, 0.9f, 1f};
            // With radius 65, shadow_radius is about 70.65; the gradient stays solid gray up to
            // about 63.6, then fades to transparent at 70.65, leaving a soft edge past the clip
            // circle.
            float shadow_radius = radius / 0.92f;
            RadialGradient shadowGradient = new RadialGradient(center_x, center_y, shadow_radius, colorBound, colorBoundPosition, Shader.TileMode.CLAMP);


            shadowPaint.setColor(0xff000000);
            shadowPaint.setShader(shadowGradient);
            shadowPaint.setAntiAlias(true);
            canvas.drawCircle(center_x, center_y, shadow_radius, shadowPaint);
            // The gradient is rebuilt on every draw, so the shader is detached rather than kept on
            // the shared paint.
            shadowPaint.setShader(null);
        }

        //对canvas进行裁剪
        int restoreCount = canvas.save(Canvas.CLIP_SAVE_FLAG);
        // clipPath is reused across draws; without reset the circles from earlier frames would
        // accumulate.
        clipPath.reset();
        clipPath.addCircle(center_x, center_y, radius, Path.Direction.CCW);
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        // Restores the canvas so the circular clip does not affect anything drawn after this view.
        canvas.restoreToCount(restoreCount);

    }


}
