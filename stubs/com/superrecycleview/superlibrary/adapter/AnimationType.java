// Stand-in for the SuperRecycleView library's item animation types (not on Maven Central); called
// constants only.
package com.superrecycleview.superlibrary.adapter;

public enum AnimationType {
    SCALE
}
