package com.meltadex.ucar.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Folds a view away or out again: if the view is shown it shrinks to height 0 and becomes GONE,
 * otherwise it is shown and grows from 0 to its measured height.
 */
public class CollapseAnimation extends Animation {

    private final View view;
    private final boolean collapsing;
    private final int fullHeight;

    public CollapseAnimation(View view) {
        this.view = view;
        this.collapsing = view.getVisibility() == View.VISIBLE;
        if (collapsing) {
            fullHeight = view.getHeight();
        } else {
            int width = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
            view.measure(View.MeasureSpec.makeMeasureSpec(width, width > 0 ? View.MeasureSpec.EXACTLY
                            : View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            fullHeight = view.getMeasuredHeight();
            view.getLayoutParams().height = 0;
            view.setVisibility(View.VISIBLE);
        }
        setDuration(300);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (interpolatedTime < 1f) {
            float f = collapsing ? 1f - interpolatedTime : interpolatedTime;
            lp.height = (int) (fullHeight * f);
        } else if (collapsing) {
            view.setVisibility(View.GONE);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
