package com.meltadex.ucar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Horizontal row for swipe-to-reveal: the first child fills the row, the second (the action menu,
 * e.g. delete) sits past the right edge. Swiping left reveals the menu, swiping right hides it.
 * scrollAuto(STATE_OPEN / STATE_CLOSE) animates to a state, setState jumps to it. The listener is
 * told when the user opens or closes the row.
 */
public class SwipeLinearLayout extends LinearLayout {

    public static final int STATE_OPEN = 0;
    public static final int STATE_CLOSE = 1;

    public interface OnSwipeListener {
        /** isOpen: true when the row was swiped open, false when it was swiped closed. */
        void onSwipeStateChanged(SwipeLinearLayout swipeLayout, boolean isOpen);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private OnSwipeListener listener;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SwipeLinearLayout(Context context) {
        this(context, null);
    }

    public SwipeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            // The content takes the row's full width; the menu keeps its own width beyond it.
            int width = getMeasuredWidth();
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            int w = getChildAt(i).getMeasuredWidth();
            getChildAt(i).layout(left, getPaddingTop(), left + w, getPaddingTop() + getChildAt(i).getMeasuredHeight());
            left += w;
        }
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    /** Animates to STATE_OPEN (menu shown) or STATE_CLOSE. */
    public void scrollAuto(int state) {
        int target = state == STATE_OPEN ? menuWidth() : 0;
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 200);
        invalidate();
    }

    /** Jumps to STATE_OPEN or STATE_CLOSE without animation. */
    public void setState(int state) {
        scroller.forceFinished(true);
        scrollTo(state == STATE_OPEN ? menuWidth() : 0, 0);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int next = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), next)), 0);
                lastX = ev.getX();
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    boolean open = getScrollX() > menuWidth() / 2;
                    scrollAuto(open ? STATE_OPEN : STATE_CLOSE);
                    if (listener != null) {
                        listener.onSwipeStateChanged(this, open);
                    }
                    dragging = false;
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
