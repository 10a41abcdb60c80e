// Stand-in for the SuperRecycleView library's index side bar (not on Maven Central): draws the index
// letters of its items and, on touch, shows the letter in the hint view and scrolls the list to the
// first item under it; called members only.
package com.superrecycleview.superlibrary.sidebar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.superrecycleview.superlibrary.sidebar.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.List;

public class SuperSideBar extends View {
    private static final String[] ALL_INDEXES = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> indexes = new ArrayList<>();
    private List<? extends BaseIndexPinyinBean> sourceData = new ArrayList<>();
    private TextView hintView;
    private boolean realIndexOnly;
    private LinearLayoutManager layoutManager;

    public SuperSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        rebuildIndexes();
    }

    /** The view that shows the touched letter. */
    public SuperSideBar setHintView(TextView hint) {
        this.hintView = hint;
        return this;
    }

    /** true: only the letters that items have; false: A to Z and #. */
    public SuperSideBar setRealIndexOnly(boolean realIndexOnly) {
        this.realIndexOnly = realIndexOnly;
        rebuildIndexes();
        return this;
    }

    /** The list's layout manager, scrolled when a letter is touched. */
    public SuperSideBar setLayoutManager(LinearLayoutManager manager) {
        this.layoutManager = manager;
        return this;
    }

    /** The list's items, in list order. */
    public SuperSideBar setSourceData(List<? extends BaseIndexPinyinBean> data) {
        this.sourceData = data == null ? new ArrayList<BaseIndexPinyinBean>() : data;
        rebuildIndexes();
        return this;
    }

    private void rebuildIndexes() {
        indexes.clear();
        if (!realIndexOnly) {
            for (String index : ALL_INDEXES) {
                indexes.add(index);
            }
            return;
        }
        for (String index : ALL_INDEXES) {
            for (BaseIndexPinyinBean item : sourceData) {
                if (index.equals(item.getBaseIndexTag())) {
                    indexes.add(index);
                    break;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexes.isEmpty()) {
            return;
        }
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < indexes.size(); i++) {
            float centerY = getPaddingTop() + cell * i + cell / 2f;
            canvas.drawText(indexes.get(i), x, centerY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexes.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
                int i = (int) ((event.getY() - getPaddingTop()) / cell);
                i = Math.max(0, Math.min(indexes.size() - 1, i));
                String index = indexes.get(i);
                if (hintView != null) {
                    hintView.setText(index);
                    hintView.setVisibility(View.VISIBLE);
                }
                scrollTo(index);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (hintView != null) {
                    hintView.setVisibility(View.GONE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollTo(String index) {
        if (layoutManager == null) {
            return;
        }
        for (int i = 0; i < sourceData.size(); i++) {
            if (index.equals(sourceData.get(i).getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
