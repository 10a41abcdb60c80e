/*
 * Finds which attached child of a RecyclerView crosses the list's center line, horizontally or
 * vertically, by comparing screen coordinates. Children are checked in child-index order and the
 * first one that covers the midpoint is taken. When two children meet exactly at the center, the
 * lower index wins. Only children currently attached to the RecyclerView are considered.
 */
package com.meltadex.ucar.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewUtils {

    public static View findHorizontalCenterChild(RecyclerView rv) {
        int childCount = rv.getChildCount();
        if (childCount <= 0)
            return null;

        View child;
        for (int position = 0; position < childCount; position++) {
            child = rv.getChildAt(position);
            if (isHorizontallyCentered(rv, child))
                return child;
        }
        return null;
    }

    /**
     * When there are no children, or none of them covers the center, the child count is returned
     * instead of an adapter position; for example, an empty list gives 0.
     */
    public static int getHorizontalCenterPosition(RecyclerView rv) {
        int childCount = rv.getChildCount();
        if (childCount <= 0)
            return childCount;

        View child;
        for (int position = 0; position < childCount; position++) {
            child = rv.getChildAt(position);
            if (isHorizontallyCentered(rv, child))
                return rv.getChildAdapterPosition(child);
        }
        return childCount;
    }

    public static View findVerticalCenterChild(RecyclerView rv) {
        int n = rv.getChildCount();
        if (n <= 0)
            return null;

        View v;
        for (int i = 0; i < n; i++) {
            v = rv.getChildAt(i);
            if (isVerticallyCentered(rv, v))
                return v;
        }
        return null;
    }

    /**
     * Works like getHorizontalCenterPosition on the y axis, including returning the child count
     * when nothing matches.
     */
    public static int getVerticalCenterPosition(RecyclerView rv) {
        int n = rv.getChildCount();
        if (n <= 0)
            return n;

        View v;
        for (int i = 0; i < n; i++) {
            v = rv.getChildAt(i);
            if (isVerticallyCentered(rv, v))
                return rv.getChildAdapterPosition(v);
        }
        return n;
    }

    /**
     * Both edges are inclusive. For example, a list at x = 0 with width 1080 has its midpoint at
     * 540, and a child spanning 400 to 940 matches, as does one whose right edge is exactly 540.
     */
    public static boolean isHorizontallyCentered(RecyclerView rv, View child) {
        int n = rv.getChildCount();
        int[] rvLoc = new int[2];
        int[] cLoc = new int[2];
        rv.getLocationOnScreen(rvLoc);
        // Integer division rounds an odd width down, so a width of 1081 still gives an offset of
        // 540.
        int half = rvLoc[0] + rv.getWidth() / 2;
        if (n > 0) {
            child.getLocationOnScreen(cLoc);
            int cl = cLoc[0];
            int cr = cLoc[0] + child.getWidth();
            if (cl <= half && cr >= half)
                return true;
        }
        return false;
    }

    /**
     * Works like the horizontal check, using the y coordinate and heights; it returns false when
     * the list has no children.
     */
    public static boolean isVerticallyCentered(RecyclerView rv, View child) {
        int n = rv.getChildCount();
        int[] rvLoc = new int[2];
        int[] cLoc = new int[2];
        rv.getLocationOnScreen(rvLoc);
        int half = rvLoc[1] + rv.getHeight() / 2;
        if (n > 0) {
            child.getLocationOnScreen(cLoc);
            int cl = cLoc[1];
            int cr = cLoc[1] + child.getHeight();
            if (cl <= half && cr >= half)
                return true;
        }
        return false;
    }

}
