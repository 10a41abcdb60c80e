package com.meltadex.ucar.widget.flippablestackview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager showing its pages as a stack of cards: the current card in front, the next ones
 * behind it, each a little smaller and higher. Swiping the front card away brings the next one
 * forward. initStack sets how many cards are visible in the stack.
 */
public class FlippableStackView extends ViewPager {

    private static final float SCALE_STEP = 0.06f;
    private static final float OFFSET_STEP_DP = 12f;

    public FlippableStackView(Context context) {
        super(context);
    }

    public FlippableStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initStack(int numberOfStacked, Context context) {
        final int stacked = Math.max(1, numberOfStacked);
        final float offsetStep = OFFSET_STEP_DP * context.getResources().getDisplayMetrics().density;
        setOffscreenPageLimit(stacked);
        // Reverse drawing order keeps the current page above the ones behind it.
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                if (position <= 0f) {
                    // The front card follows the finger out of the stack.
                    page.setTranslationX(0f);
                    page.setTranslationY(0f);
                    page.setScaleX(1f);
                    page.setScaleY(1f);
                    page.setAlpha(1f + Math.max(-1f, position));
                } else {
                    // Cards behind stay in place (cancelling the pager's own slide), smaller and higher.
                    page.setTranslationX(-page.getWidth() * position);
                    float scale = 1f - SCALE_STEP * position;
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                    page.setTranslationY(-offsetStep * position);
                    page.setAlpha(position >= stacked ? 0f : 1f);
                }
            }
        });
    }
}
