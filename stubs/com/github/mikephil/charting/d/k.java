// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only; the app calls its classes both by their names and by obfuscated ones.
package com.github.mikephil.charting.d;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** LineDataSet under its obfuscated name. */
public class k extends LineDataSet {

    /** LineDataSet.Mode under its obfuscated name. */
    public static final class a_2 {
        public static final Mode CUBIC_BEZIER = Mode.CUBIC_BEZIER;

        private a_2() {
        }
    }

    public k(List<? extends Entry> values, String label) {
        super(values, label);
    }
}
