// Stand-in for HorizontalRefreshLayout (not on Maven Central): a small working replacement, called
// members only.
// A horizontal list inside it is pulled past its left or right end to refresh (onLeftRefreshing()) or
// load more (onRightRefreshing()); onRefreshComplete() ends the loading.
package xiao.free.horizontalrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class HorizontalRefreshLayout extends FrameLayout {
    /** Header side: the left edge. */
    public static final int START = 0;
    /** Header side: the right edge. */
    public static final int END = 1;

    private RefreshCallBack callback;
    private RefreshHeader startHeader;
    private RefreshHeader endHeader;
    private View loadingView;
    private boolean refreshing;
    private float downX;
    private float downY;
    private final int touchSlop;
    private final int pullDistance;

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = touchSlop * 6;
    }

    public void setRefreshCallback(RefreshCallBack callback) {
        this.callback = callback;
    }

    /** The header for one side, START or END. */
    public void setRefreshHeader(RefreshHeader header, int side) {
        if (side == START) {
            startHeader = header;
        } else {
            endHeader = header;
        }
    }

    /** Ends the loading. */
    public void onRefreshComplete() {
        refreshing = false;
        if (loadingView != null) {
            removeView(loadingView);
            loadingView = null;
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != loadingView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || callback == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    View content = content();
                    boolean atStart = content == null || !content.canScrollHorizontally(-1);
                    boolean atEnd = content == null || !content.canScrollHorizontally(1);
                    return (dx > 0 && atStart && startHeader != null) || (dx < 0 && atEnd && endHeader != null);
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                if (!refreshing && callback != null && Math.abs(dx) >= pullDistance) {
                    if (dx > 0 && startHeader != null) {
                        startLoading(startHeader, Gravity.START);
                        callback.onLeftRefreshing();
                    } else if (dx < 0 && endHeader != null) {
                        startLoading(endHeader, Gravity.END);
                        callback.onRightRefreshing();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startLoading(RefreshHeader header, int gravity) {
        refreshing = true;
        loadingView = header.createView(getContext());
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                gravity | Gravity.CENTER_VERTICAL));
    }
}
