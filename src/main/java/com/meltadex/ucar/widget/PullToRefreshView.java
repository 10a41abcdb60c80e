package com.meltadex.ucar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical container for a scrolling view that loads more when pulled up past its end: once the
 * content cannot scroll further down, an upward drag pulls it up; released far enough, a "loading"
 * footer shows and the footer listener is called. onFooterRefreshComplete() hides the footer.
 * Pulling down at the top only stretches (no header listener is offered) and is allowed when pull
 * refresh is enabled.
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private final int touchSlop;
    private final int triggerDistance;
    private final TextView footerView;
    private OnFooterRefreshListener footerListener;
    private boolean pullLoadEnable = true;
    private boolean pullRefreshEnable = true;
    private boolean footerRefreshing;
    private float downY;
    private float lastY;
    private boolean pulling;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (50 * density);
        footerView = new TextView(context);
        footerView.setText("加载中...");
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(0xFF999999);
        footerView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        footerView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(triggerDistance, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The footer lies over the bottom edge; while loading the content stays lifted above it.
        footerView.layout(0, getHeight() - triggerDistance, getWidth(), getHeight());
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        this.footerListener = listener;
    }

    /** Ends a load started by the footer: hides the footer again. */
    public void onFooterRefreshComplete() {
        footerRefreshing = false;
        footerView.setVisibility(GONE);
        resetContent();
    }

    private View content() {
        return getChildCount() > 0 && getChildAt(0) != footerView ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || footerRefreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    if (dy < 0 && pullLoadEnable && !content.canScrollVertically(1)) {
                        return true;
                    }
                    if (dy > 0 && pullRefreshEnable && !content.canScrollVertically(-1)) {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pulling = true;
                content.setTranslationY((ev.getY() - downY) / 2);
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    float pulledUp = -content.getTranslationY();
                    if (pulledUp >= triggerDistance && pullLoadEnable && !footerRefreshing) {
                        footerRefreshing = true;
                        footerView.setVisibility(VISIBLE);
                        content.animate().translationY(-triggerDistance).setDuration(200).start();
                        if (footerListener != null) {
                            footerListener.onFooterRefresh(this);
                        }
                    } else {
                        resetContent();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void resetContent() {
        View content = content();
        if (content != null) {
            content.animate().translationY(0).setDuration(200).start();
        }
    }
}
