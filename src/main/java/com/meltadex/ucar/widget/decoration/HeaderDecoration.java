package com.meltadex.ucar.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.meltadex.ucar.widget.decoration.callback.TitleCallback;

/**
 * Group headers for a vertical RecyclerView list: the first item of each group (see TitleCallback)
 * gets a header bar with the group title above it, other items a thin divider. With sticky on, the
 * header of the group at the top stays pinned there until the next header pushes it up.
 * Configured through Builder.create(callback)...build().
 */
public class HeaderDecoration extends RecyclerView.ItemDecoration {

    private final TitleCallback callback;
    private final Paint backgroundPaint = new Paint();
    private final Paint dividerPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int headerHeight;
    private int dividerHeight;
    private float textLeftMargin;
    private float textRightMargin;
    private boolean alignLeft = true;
    private boolean sticky = true;

    protected HeaderDecoration(TitleCallback callback) {
        this.callback = callback;
        backgroundPaint.setColor(0xFFF2F2F2);
        dividerPaint.setColor(0xFFE5E5E5);
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(40);
    }

    private String title(int position) {
        return position >= 0 ? callback.getTitle(position) : null;
    }

    private boolean isFirstInGroup(int position) {
        String title = title(position);
        if (title == null) {
            return false;
        }
        return position == 0 || !TextUtils.equals(title, title(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (isFirstInGroup(position)) {
            outRect.top = headerHeight;
        } else if (position > 0) {
            outRect.top = dividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (isFirstInGroup(position)) {
                drawHeader(c, title(position), left, right, child.getTop() - headerHeight);
            } else if (position > 0 && dividerHeight > 0) {
                c.drawRect(left, child.getTop() - dividerHeight, right, child.getTop(), dividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!sticky || parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String title = title(position);
        if (position == RecyclerView.NO_POSITION || title == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next group's header pushes the pinned one up as it arrives.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int p = parent.getChildAdapterPosition(child);
            if (p != RecyclerView.NO_POSITION && isFirstInGroup(p)) {
                int nextHeaderTop = child.getTop() - headerHeight;
                if (nextHeaderTop < top + headerHeight) {
                    top = nextHeaderTop - headerHeight;
                }
                break;
            }
        }
        drawHeader(c, title, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top);
    }

    private void drawHeader(Canvas c, String title, int left, int right, int top) {
        c.drawRect(left, top, right, top + headerHeight, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = top + (headerHeight - fm.bottom - fm.top) / 2;
        float x;
        if (alignLeft) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            x = left + textLeftMargin;
        } else {
            textPaint.setTextAlign(Paint.Align.CENTER);
            x = (left + textLeftMargin + right - textRightMargin) / 2;
        }
        c.save();
        c.clipRect(left + textLeftMargin, top, right - textRightMargin, top + headerHeight);
        c.drawText(title, x, baseline, textPaint);
        c.restore();
    }

    /** Builds a HeaderDecoration. */
    public static class Builder {
        private final HeaderDecoration decoration;

        private Builder(TitleCallback callback) {
            decoration = new HeaderDecoration(callback);
        }

        protected Builder(HeaderDecoration decoration) {
            this.decoration = decoration;
        }

        public static Builder create(TitleCallback callback) {
            return new Builder(callback);
        }

        public Builder setHeaderBackground(int color) {
            decoration.backgroundPaint.setColor(color);
            return this;
        }

        public Builder setHeaderHeight(float height) {
            decoration.headerHeight = (int) height;
            return this;
        }

        public Builder setDividerColor(int color) {
            decoration.dividerPaint.setColor(color);
            return this;
        }

        public Builder setDividerHeight(float height) {
            decoration.dividerHeight = Math.max(1, (int) height);
            return this;
        }

        public Builder setTextColor(int color) {
            decoration.textPaint.setColor(color);
            return this;
        }

        public Builder setTextSize(float size) {
            decoration.textPaint.setTextSize(size);
            return this;
        }

        public Builder setTextLeftMargin(float margin) {
            decoration.textLeftMargin = margin;
            return this;
        }

        public Builder setTextRightMargin(float margin) {
            decoration.textRightMargin = margin;
            return this;
        }

        public Builder setAlignLeft(boolean alignLeft) {
            decoration.alignLeft = alignLeft;
            return this;
        }

        public Builder setSticky(boolean sticky) {
            decoration.sticky = sticky;
            return this;
        }

        public HeaderDecoration build() {
            return decoration;
        }
    }
}
