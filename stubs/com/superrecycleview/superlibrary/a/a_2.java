// Stand-in for the SuperRecycleView library's item animation types (AnimationType, under its
// obfuscated name; not on Maven Central); called constants only.
package com.superrecycleview.superlibrary.a;

public enum a_2 {
    SCALE
}
