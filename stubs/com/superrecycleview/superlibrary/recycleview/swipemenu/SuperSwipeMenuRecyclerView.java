// Stand-in for the SuperRecycleView library's swipe-menu list (not on Maven Central): the list
// stand-in plus the swipe direction its rows open to; called members only.
package com.superrecycleview.superlibrary.recycleview.swipemenu;

import android.content.Context;
import android.util.AttributeSet;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class SuperSwipeMenuRecyclerView extends SuperRecyclerView {
    private int swipeDirection;

    public SuperSwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SuperSwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperSwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeDirection(int direction) {
        this.swipeDirection = direction;
    }

    public int getSwipeDirection() {
        return swipeDirection;
    }
}
