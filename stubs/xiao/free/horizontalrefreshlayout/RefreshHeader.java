// Stand-in for HorizontalRefreshLayout (not on Maven Central): a small working replacement, called
// members only.
package xiao.free.horizontalrefreshlayout;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/** A refresh header: a spinner shown at the pulled edge while loading. */
public class RefreshHeader {
    private final int style;

    /** style: the header's look, as the library numbers them. */
    public RefreshHeader(int style) {
        this.style = style;
    }

    /** The view shown while refreshing. */
    public View createView(Context context) {
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        bar.setIndeterminate(true);
        bar.setTag(style);
        return bar;
    }
}
