// Stand-in for the SuperRecycleView library's loading indicator view (not on Maven Central): a plain
// indeterminate ProgressBar.
package com.superrecycleview.superlibrary.recycleview.progressindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
