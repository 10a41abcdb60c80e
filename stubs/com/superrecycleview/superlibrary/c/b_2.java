// Stand-in for the SuperRecycleView library's divider decoration builder (under its obfuscated name;
// not on Maven Central): a line under every row; b(int) its height and c(int), a(int) its right and
// left insets in pixels, as the one call chain b_2.a().b(1).c(1).a(10) sets them.
package com.superrecycleview.superlibrary.c;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class b_2 extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private int height = 1;
    private int rightInset;
    private int leftInset;

    private b_2() {
        paint.setColor(Color.parseColor("#FFE5E5E5"));
    }

    /** A new divider. */
    public static b_2 a() {
        return new b_2();
    }

    /** The divider's height in pixels. */
    public b_2 b(int heightPx) {
        this.height = heightPx;
        return this;
    }

    /** The divider's right inset in pixels. */
    public b_2 c(int insetPx) {
        this.rightInset = insetPx;
        return this;
    }

    /** The divider's left inset in pixels. */
    public b_2 a(int insetPx) {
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
