package com.meltadex.ucar.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Carousel transformer: pages shrink as they move away from the centre of the ViewPager and are
 * pulled towards it, so the neighbours show smaller at both sides.
 * maxTranslateOffsetDp is how far (dp) a page one pager-width away is pulled in; scaleRate is how
 * much it shrinks per pager-width of distance.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    private final int maxTranslateOffsetX;
    private final float scaleRate;
    private ViewPager viewPager;

    public ScalePageTransformer(Context context, int maxTranslateOffsetDp, float scaleRate) {
        this.maxTranslateOffsetX = (int) (maxTranslateOffsetDp * context.getResources().getDisplayMetrics().density + 0.5f);
        this.scaleRate = scaleRate;
    }

    @Override
    public void transformPage(View view, float position) {
        if (viewPager == null) {
            viewPager = (ViewPager) view.getParent();
        }
        int pagerWidth = viewPager.getMeasuredWidth();
        if (pagerWidth == 0) {
            return;
        }
        int leftInScreen = view.getLeft() - viewPager.getScrollX();
        int centerXInViewPager = leftInScreen + view.getMeasuredWidth() / 2;
        int offsetX = centerXInViewPager - pagerWidth / 2;
        float offsetRate = (float) offsetX * scaleRate / pagerWidth;
        float scaleFactor = 1 - Math.abs(offsetRate);
        if (scaleFactor > 0) {
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setTranslationX(-maxTranslateOffsetX * offsetRate);
        }
    }
}
