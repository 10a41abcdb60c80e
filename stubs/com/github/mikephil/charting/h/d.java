// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only; the app calls its classes both by their names and by obfuscated ones.
package com.github.mikephil.charting.h;

/** OnChartValueSelectedListener under its obfuscated name: a(entry, highlight) and b(). */
public interface d {
    /** onValueSelected. */
    void a(com.github.mikephil.charting.d.i e, com.github.mikephil.charting.f.c_2 h);

    /** onNothingSelected. */
    default void b() {
    }
}
