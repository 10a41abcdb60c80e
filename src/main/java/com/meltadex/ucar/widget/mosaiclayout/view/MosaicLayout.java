package com.meltadex.ucar.widget.mosaiclayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.meltadex.ucar.widget.mosaiclayout.listener.MosaicItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out as a mosaic of square blocks on a 4-column grid. Each block pattern set
 * with setBlockPattern describes 8 cells (4 columns x 2 rows, see MosaicBlockType.BlockSize);
 * the patterns are used in turn, again and again, each taking as many children as it has blocks
 * (blocks in reading order of their first cell). A tap on a child reports its index.
 */
public class MosaicLayout extends ViewGroup {

    private static final int COLUMNS = 4;

    private final List<MosaicBlockType.BlockSize[]> patterns = new ArrayList<>();
    private MosaicItemClickListener itemClickListener;
    private boolean animationEnabled = true;
    /** Per child: left column, top row (in cells) and span. */
    private int[][] placements = new int[0][];

    public MosaicLayout(Context context) {
        super(context);
    }

    public MosaicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a pattern of 8 cells to the cycle. */
    public void setBlockPattern(MosaicBlockType.BlockSize[] pattern) {
        if (pattern == null || pattern.length != COLUMNS * 2) {
            throw new IllegalArgumentException("a block pattern has 8 cells");
        }
        patterns.add(pattern);
        requestLayout();
    }

    public void setAnimationEnabled(boolean enabled) {
        this.animationEnabled = enabled;
    }

    public void setOnItemClickListener(MosaicItemClickListener listener) {
        this.itemClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            attachClick(getChildAt(i), i);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        attachClick(child, indexOfChild(child));
        if (animationEnabled) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(300);
            child.startAnimation(fade);
        }
    }

    private void attachClick(View child, final int index) {
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(indexOfChild(v) >= 0 ? indexOfChild(v) : index);
                }
            }
        });
    }

    /** Works out where each child goes; returns the number of rows used. */
    private int place() {
        int count = getChildCount();
        placements = new int[count][];
        if (patterns.isEmpty()) {
            // Without a pattern every child is a small block, four to a row.
            for (int i = 0; i < count; i++) {
                placements[i] = new int[]{i % COLUMNS, i / COLUMNS, 1};
            }
            return (count + COLUMNS - 1) / COLUMNS;
        }
        int child = 0;
        int rowBase = 0;
        int p = 0;
        while (child < count) {
            MosaicBlockType.BlockSize[] pattern = patterns.get(p % patterns.size());
            boolean[] used = new boolean[COLUMNS * 2];
            boolean secondRow = false;
            int placedBefore = child;
            for (int cell = 0; cell < COLUMNS * 2 && child < count; cell++) {
                MosaicBlockType.BlockSize kind = pattern[cell];
                if (used[cell] || kind == MosaicBlockType.BlockSize.EMPTY) {
                    continue;
                }
                int col = cell % COLUMNS;
                int row = cell / COLUMNS;
                int span = 1;
                if (kind == MosaicBlockType.BlockSize.BIG && row == 0 && col + 1 < COLUMNS) {
                    span = 2;
                    used[cell + 1] = true;
                    used[cell + COLUMNS] = true;
                    used[cell + COLUMNS + 1] = true;
                }
                used[cell] = true;
                if (row == 1 || span == 2) {
                    secondRow = true;
                }
                placements[child++] = new int[]{col, rowBase + row, span};
            }
            if (child == placedBefore && p >= patterns.size()) {
                break;
            }
            rowBase += secondRow ? 2 : 1;
            p++;
        }
        for (int i = child; i < count; i++) {
            placements[i] = null;
        }
        return rowBase;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = (width - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        int rows = place();
        for (int i = 0; i < getChildCount(); i++) {
            int[] pl = placements[i];
            View child = getChildAt(i);
            if (pl == null) {
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
                continue;
            }
            int size = MeasureSpec.makeMeasureSpec(cell * pl[2], MeasureSpec.EXACTLY);
            child.measure(size, size);
        }
        setMeasuredDimension(width, resolveSize(rows * cell + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        for (int i = 0; i < getChildCount() && i < placements.length; i++) {
            int[] pl = placements[i];
            View child = getChildAt(i);
            if (pl == null) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = getPaddingLeft() + pl[0] * cell;
            int top = getPaddingTop() + pl[1] * cell;
            child.layout(left, top, left + cell * pl[2], top + cell * pl[2]);
        }
    }
}
