package com.meltadex.ucar.widget.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Frame whose content can be folded away: collapse() animates its height down to 0 and hides it,
 * expand() animates it out to the content's full height. It starts collapsed (hidden).
 */
public class ExpandableLayout extends FrameLayout {

    private static final long DURATION = 250;
    private boolean expanded = false;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        if (expanded) {
            return;
        }
        expanded = true;
        setVisibility(VISIBLE);
        int width = getWidth() > 0 ? getWidth() : getParent() instanceof View ? ((View) getParent()).getWidth() : 0;
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        animateHeight(0, getMeasuredHeight(), true);
    }

    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        animateHeight(getHeight(), 0, false);
    }

    private void animateHeight(int from, int to, final boolean opening) {
        if (animator != null) {
            animator.cancel();
        }
        final ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            setVisibility(opening ? VISIBLE : GONE);
            return;
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.height = (Integer) animation.getAnimatedValue();
                if (animation.getAnimatedFraction() >= 1f) {
                    lp.height = opening ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
                    if (!opening) {
                        setVisibility(GONE);
                    }
                }
                setLayoutParams(lp);
            }
        });
        animator.start();
    }
}
