// Stand-in for the SuperRecycleView library's divider decoration builder (not on Maven Central): a
// line under every row, with its height and its right and left insets in pixels.
package com.superrecycleview.superlibrary.recycleview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private int height = 1;
    private int rightInset;
    private int leftInset;

    private DividerDecoration() {
        paint.setColor(Color.parseColor("#FFE5E5E5"));
    }

    /** A new divider. */
    public static DividerDecoration create() {
        return new DividerDecoration();
    }

    /** The divider's height in pixels. */
    public DividerDecoration setHeight(int heightPx) {
        this.height = heightPx;
        return this;
    }

    /** The divider's right inset in pixels. */
    public DividerDecoration setRightInset(int insetPx) {
        this.rightInset = insetPx;
        return this;
    }

    /** The divider's left inset in pixels. */
    public DividerDecoration setLeftInset(int insetPx) {
        this.leftInset = insetPx;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftInset;
        int right = parent.getWidth() - parent.getPaddingRight() - rightInset;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
