// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only; the app calls its classes both by their names and by obfuscated ones.
package com.github.mikephil.charting.e;

/** Makes axis labels (IAxisValueFormatter, under its obfuscated name). */
public interface d {
    /** getFormattedValue. */
    String a(float value, com.github.mikephil.charting.c.a_2 axis);

    /** getDecimalDigits. */
    int a();
}
