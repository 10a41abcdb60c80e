package com.meltadex.ucar.widget;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that pages like a ViewPager: a fling or drag always settles with one item centred,
 * and the listeners are told when the centred item changes.
 */
public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangeListener {
        void onPageChanged(int oldPosition, int newPosition);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnPageChangeListener> pageListeners = new ArrayList<>();
    private int currentPosition = 0;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        snapHelper.attachToRecyclerView(this);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        pageListeners.add(listener);
    }

    public void addOnPageChangedListener(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && getLayoutManager() != null) {
            View snapView = snapHelper.findSnapView(getLayoutManager());
            if (snapView != null) {
                notifyPage(getLayoutManager().getPosition(snapView));
            }
        }
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        notifyPage(position);
    }

    private void notifyPage(int position) {
        if (position != currentPosition && position != NO_POSITION) {
            int old = currentPosition;
            currentPosition = position;
            for (OnPageChangeListener l : new ArrayList<>(pageListeners)) {
                l.onPageChanged(old, position);
            }
        }
    }
}
