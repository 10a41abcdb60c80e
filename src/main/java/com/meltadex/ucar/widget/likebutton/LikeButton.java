package com.meltadex.ucar.widget.likebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Heart toggle. A tap flips the liked state, redraws the heart (filled red when liked, grey outline
 * otherwise) and tells the listener. setLiked changes the state without telling the listener.
 */
public class LikeButton extends View implements View.OnClickListener {

    private static final int LIKED_COLOR = 0xFFFF4A4A;
    private static final int UNLIKED_COLOR = 0xFF999999;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;
    private LikeButtonListener listener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        setOnClickListener(this);
    }

    public void setOnLikeListener(LikeButtonListener listener) {
        this.listener = listener;
    }

    public void setLikeButtonListener(LikeButtonListener listener) {
        setOnLikeListener(listener);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        invalidate();
    }

    public boolean isLiked() {
        return liked;
    }

    @Override
    public void onClick(View v) {
        setLiked(!liked);
        if (listener != null) {
            if (liked) {
                listener.onLike(this);
            } else {
                listener.onUnlike(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float s = Math.min(w, h) * 0.9f;
        float left = getPaddingLeft() + (w - s) / 2;
        float top = getPaddingTop() + (h - s) / 2;
        heart.reset();
        heart.moveTo(left + s / 2, top + s * 0.95f);
        heart.cubicTo(left - s * 0.1f, top + s * 0.5f, left + s * 0.1f, top, left + s / 2, top + s * 0.28f);
        heart.cubicTo(left + s * 0.9f, top, left + s * 1.1f, top + s * 0.5f, left + s / 2, top + s * 0.95f);
        heart.close();
        paint.setColor(liked ? LIKED_COLOR : UNLIKED_COLOR);
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(heart, paint);
    }
}
