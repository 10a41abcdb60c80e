package com.meltadex.ucar.widget.autofittextview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Class that contains the entire implementation for AutofitTextView
 */
public class AutofitHelper {

    /**
     * An interface that contains a single method; onTextSizeChanged
     * <p>
     * The onTextSizeChanged method will be invoked every time auto fitting
     * changes the text size
     */
    public static interface OnTextSizeChangeListener {
        public void onTextSizeChanged(float newSize, float oldSize);
    }

    private TextView textView;
    private TextPaint paint;
    /**
     * Created once, so setEnabled(false) removes the same instances it added.
     */
    private TextWatcher textWatcher = new TextChangeListener();
    private View.OnLayoutChangeListener layoutListener = new LayoutChangeListener();

    private ArrayList<OnTextSizeChangeListener> sizeListeners;

    /**
     * All sizes are in pixels. originalTextSize is restored on disable, and maxTextSize starts out
     * equal to it.
     */
    private float originalTextSize, minTextSize, maxTextSize, precision;
    private int maxLines;
    private boolean enabled;
    /**
     * True only while autofit runs, so that setOriginalTextSize ignores calls made during the
     * helper's own resizing.
     */
    private boolean isRunning;


    private AutofitHelper(TextView textView) {
        // scaledDensity turns the 8sp minimum into pixels, e.g. 3.0 gives 24 px.
        DisplayMetrics displayMetrics = textView.getContext().getResources().getDisplayMetrics();
        this.textView = textView;
        paint = new TextPaint();
        // Gets the original text size
        storeOriginalTextSize(textView.getTextSize());
        // Saves the max lines of the TextView
        maxLines = getMaxLinesCompat(this.textView);
        // Sets the minimum size to 8sp
        minTextSize = 8 * displayMetrics.scaledDensity;
        // Sets the max text size to the original size
        maxTextSize = originalTextSize;
        // Sets the precision to 0.5
        precision = 0.5f;
    }

    /**
     * Does a binary search for the correct text size
     */
    private static float searchTextSize(CharSequence text, TextPaint paint, float targetWidth,
                                        int maxLines, float minTextSize, float maxTextSize, float precision, DisplayMetrics displayMetrics) {

        // Binary search on [minTextSize, maxTextSize] in px, trying the midpoint each call, e.g. 0
        // to 40 tries 20, then 10 or 30. Once the range is narrower than precision, it returns the
        // lower bound.
        float textSize = (minTextSize + maxTextSize) / 2.0f;
        // COMPLEX_UNIT_PX leaves the value unchanged, since sizes are already in pixels.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, displayMetrics));

        int lineCount = 1;
        StaticLayout layout = null;
        // For single-line text, no layout is built; lineCount stays 1 and the width is measured
        // with measureText below.
        if (maxLines != 1) {
            layout = new StaticLayout(text, paint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            lineCount = layout.getLineCount();
        }

        if (lineCount > maxLines) {
            // if the text takes up more lines than we want, try searching again in
            // the bottom half
            if ((maxTextSize - minTextSize) < precision) {
                return minTextSize;
            }

            return searchTextSize(text, paint, targetWidth, maxLines, minTextSize, textSize, precision, displayMetrics);
        } else if (lineCount < maxLines) {
            // if the text takes up less lines than we want, try searching again
            // in the top half
            return searchTextSize(text, paint, targetWidth, maxLines, textSize, maxTextSize, precision, displayMetrics);
        } else {
            float maxLineWidth = 0;
            if (maxLines == 1) {
                maxLineWidth = paint.measureText(text, 0, text.length());
            } else {
                // Finds the line with the max width
                for (int i = 0; i < lineCount; i++) {
                    if (layout.getLineWidth(i) > maxLineWidth) {
                        maxLineWidth = layout.getLineWidth(i);
                    }
                }
            }

            // The precision check comes before the width check, so a narrow range returns the
            // lower bound even if that size is too wide.
            if ((maxTextSize - minTextSize) < precision) {
                return minTextSize;
            } else if (maxLineWidth > targetWidth) {
                // if the text takes up more pixel-width than we want, try
                // searching again in the bottom half
                return searchTextSize(text, paint, targetWidth, maxLines, minTextSize, textSize, precision, displayMetrics);
            } else if (maxLineWidth < targetWidth) {
                // if the text takes up less pixel-width than we want, try
                // searching again in the top half
                return searchTextSize(text, paint, targetWidth, maxLines, textSize, maxTextSize, precision, displayMetrics);
            }
        }
        // exactly the same width and line-count
        return textSize;
    }

    @SuppressLint("NewApi")
    private static int getMaxLinesCompat(TextView textView) {
        // A single-line transformation forces 1. Otherwise the TextView's maxLines is used on API
        // 16 and up, and -1 below that, which autofit treats as no limit.
        return (textView.getTransformationMethod() != null &&
                textView.getTransformationMethod() instanceof SingleLineTransformationMethod) ?
                1 : Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ?
                textView.getMaxLines() : -1;
    }

    private static int getLineCount2(CharSequence text, TextPaint paint, float size, float width, DisplayMetrics metrics) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, metrics));
        // This also leaves the paint at the given size.
        return new StaticLayout(text, paint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true).getLineCount();
    }

    /**
     * Creates a new instance of AutofitHelper and attaches it the the TextView
     */
    public static AutofitHelper create(TextView textView, AttributeSet attrs, int defStyle) {
        // Without attrs, autofit is enabled with the constructor's defaults.
        boolean enable = true;
        // Creates a new helper instance
        AutofitHelper helper = new AutofitHelper(textView);
        if (attrs != null) {
            Context context = textView.getContext();
            // Current values serve as defaults for absent attributes; the minimum is truncated to
            // whole pixels.
            int minTextSizeInt = (int) helper.getMinTextSize();
            float precisionFloat = helper.getPrecision();
            // Reads the specified attribute values
            TypedArray ta = context.obtainStyledAttributes(attrs, com.meltadex.ucar.R.styleable.AutofitTextView, defStyle, 0);
            enable = ta.getBoolean(2, true);
            minTextSizeInt = ta.getDimensionPixelSize(0, minTextSizeInt);
            precisionFloat = ta.getFloat(1, precisionFloat);
            // The TypedArray must not be used after recycle.
            ta.recycle();

            // Sets the values to what is specified
            helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSizeInt)
                    .setPrecision(precisionFloat);
        }
        // Enables / disables auto fitting. If disabled,
        // functionality acts as a normal TextView
        helper.setEnabled(enable);
        return helper;
    }

    private static void autofit(TextView textView, TextPaint paint, float minTextSize, float maxTextSize, int maxLines, float precision) {
        // Both a non-positive value, including -1 from getMaxLinesCompat, and Integer.MAX_VALUE
        // mean no line limit.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            // Don't auto-size since there's no limit on lines.
            return;
        }

        int targetWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Before layout the width is 0 and nothing happens; the layout listener calls update again
        // once the width is known.
        if (targetWidth > 0) {
            final Context context = textView.getContext();
            final Resources res = context == null ? Resources.getSystem() : context.getResources();
            DisplayMetrics displayMetrics = res.getDisplayMetrics();

            CharSequence text = textView.getText();
            TransformationMethod method = textView.getTransformationMethod();
            if (method != null) {
                // Measures the text as displayed, e.g. all caps or password dots, rather than the
                // raw text.
                text = method.getTransformation(text, textView);
            }

            // Copies typeface and other paint settings so measurements match the view; only the
            // size is then overridden.
            paint.set(textView.getPaint());
            paint.setTextSize(maxTextSize);

            // Searches only when the text overflows at the maximum size: by width for one line, by
            // line count otherwise. The search starts from 0, not minTextSize.
            if ((maxLines == 1 && paint.measureText(text, 0, text.length()) > targetWidth) ||
                    getLineCount2(text, paint, maxTextSize, targetWidth, displayMetrics) > maxLines) {
                maxTextSize = searchTextSize(text, paint, targetWidth, maxLines, 0, maxTextSize, precision, displayMetrics);
            }

            // Clamps to the minimum, e.g. a search result of 10 px with a 24 px minimum sets 24
            // px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize < minTextSize ? minTextSize : maxTextSize);
        }
    }

    private void notifySizeChanged(float newSize, float oldSize) {
        if (sizeListeners != null) {
            for (OnTextSizeChangeListener listener : sizeListeners) {
                listener.onTextSizeChanged(newSize, oldSize);
            }
        }
    }

    /**
     * Re-sizes the textView's text size
     */
    private void update() {

        // Listeners are told only when the size actually changed.
        float oldTextSize = textView.getTextSize();
        isRunning = true;
        autofit(textView, paint, minTextSize, maxTextSize, maxLines, precision);
        isRunning = false;
        float newTextSize = textView.getTextSize();
        if (newTextSize != oldTextSize) {
            notifySizeChanged(newTextSize, oldTextSize);
        }
    }

    private void applyMinTextSize(float minTextSize) {
        // Setters skip update when the value is unchanged; the same holds for precision and
        // maxLines.
        if (minTextSize != this.minTextSize) {
            this.minTextSize = minTextSize;
            update();
        }
    }

    private void applyMaxTextSize(float maxTextSize) {
        if (maxTextSize != this.maxTextSize) {
            this.maxTextSize = maxTextSize;
            update();
        }
    }

    private void storeOriginalTextSize(float originalTextSize) {
        if (this.originalTextSize != originalTextSize) {
            this.originalTextSize = originalTextSize;
        }
    }

    /**
     * Returns the precision value being used
     */
    public float getPrecision() {
        return precision;
    }

    /**
     * Sets the smallest improvement in text size needed
     * to auto size. A smaller precision generally means
     * the automatic sizing takes longer
     */
    public AutofitHelper setPrecision(float precision) {
        if (this.precision != precision) {
            this.precision = precision;
            update();
        }
        return this;
    }

    /**
     * Sets the max number of lines to automatically
     * fit this view.
     * <p>
     * Note: this DOES NOT update TextView.setMaxLines
     */
    public AutofitHelper setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            update();
        }
        return this;
    }

    /**
     * Sets the min text size of this view using a TypedValue
     */
    public AutofitHelper setMinTextSize(int unit, float minTextSize) {
        Context context = textView.getContext();
        final Resources res = context == null ? Resources.getSystem() : context.getResources();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();

        float size = TypedValue.applyDimension(unit, minTextSize, displayMetrics);
        applyMinTextSize(size);
        return this;
    }

    /**
     * Returns the min text size being used
     */
    public float getMinTextSize() {
        return minTextSize;
    }


    /**
     * Sets the max text size in sp
     */
    public AutofitHelper setMaxTextSize(float size) {
        // The size is read as sp, e.g. 20 at scaledDensity 2 becomes 40 px.
        return setMaxTextSizeUnit(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Sets the max text size of this view.
     */
    public AutofitHelper setMaxTextSizeUnit(int unit, float maxTextSize) {
        Context context = textView.getContext();
        final Resources res = context == null ? Resources.getSystem() : context.getResources();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();

        float size = TypedValue.applyDimension(unit, maxTextSize, displayMetrics);
        applyMaxTextSize(size);
        return this;
    }

    /**
     * Gets the previously set max text size. If a value has not
     * been set, will return the original text size.
     */
    public float getMaxTextSize() {
        return maxTextSize;
    }

    /**
     * Enables or disables this functionality. True if enabled, false otherwise.
     */
    public AutofitHelper setEnabled(boolean enabled) {
        // A repeated call with the same state is a no-op, so listeners are never attached twice.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutListener);
                update();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutListener);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            }
        }
        return this;
    }

    /**
     * Stores the original text size of TextView
     */
    public void setOriginalTextSize(int unit, float originalTextSize) {
        // Ignored while autofit is running, so the helper's own resizes do not replace the stored
        // original size.
        if (!isRunning) {
            Context context = textView.getContext();
            final Resources res = context == null ? Resources.getSystem() : context.getResources();
            DisplayMetrics displayMetrics = res.getDisplayMetrics();

            float size = TypedValue.applyDimension(unit, originalTextSize, displayMetrics);
            storeOriginalTextSize(size);
        }
    }

    /**
     * Adds an OnTextSizeChangeListener to the list
     */
    public AutofitHelper addOnTextSizeChangeListener(OnTextSizeChangeListener listener) {
        // The list is created lazily. Duplicates are allowed, and a listener added twice is
        // notified twice.
        if (sizeListeners == null) {
            sizeListeners = new ArrayList<OnTextSizeChangeListener>();
        }
        sizeListeners.add(listener);
        return this;
    }

    private class TextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Re-fits on every text change.
            update();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private class LayoutChangeListener implements View.OnLayoutChangeListener {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Re-fits on every layout change, including the first layout, when the width becomes
            // known.
            update();
        }
    }
}
