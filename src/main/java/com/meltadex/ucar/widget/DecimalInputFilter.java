package com.meltadex.ucar.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for money amounts: digits with at most one decimal point and two decimals. A point
 * typed first becomes "0.".
 */
public class DecimalInputFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String inserted = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + inserted + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (".".equals(result)) {
            return "0.";
        }
        if (!result.matches("\\d*(\\.\\d{0," + DECIMAL_DIGITS + "})?")) {
            // Rejects the insertion and keeps what was there.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
