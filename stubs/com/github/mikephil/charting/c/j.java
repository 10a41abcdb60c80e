// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only; the app calls its classes both by their names and by obfuscated ones.
package com.github.mikephil.charting.c;

import com.github.mikephil.charting.components.YAxis;

/** A y axis, under its obfuscated name. */
public class j extends YAxis {
}
