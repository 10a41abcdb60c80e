// Stand-in for the SuperRecycleView library's swipe-menu list (not on Maven Central): the list
// stand-in under this name; called members only.
package com.superrecycleview.superlibrary.recycleview.swipemenu;

import android.content.Context;
import android.util.AttributeSet;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class SuperSwipeMenuRecyclerView extends SuperRecyclerView {
    public SuperSwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeDirection(int direction) {
    }
}
