/*
 * ButterKnife binder for AdvWebViewActivity. bind creates a ViewUnbinder whose constructor finds
 * the back frame, title, WebView and progress bar in source and stores them in the target's
 * fields. It also routes back-frame clicks to target.back() through a debouncing listener. unbind
 * reverses this by nulling the fields and detaching the click listener; it may run only once,
 * since a second call finds target null and throws.
 */
package com.meltadex.ucar.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class AdvWebViewActivity$$ViewBinder<T extends com.meltadex.ucar.ui.AdvWebViewActivity>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends com.meltadex.ucar.ui.AdvWebViewActivity>
      implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener attached to the back frame.
     */
    private View sourceView;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup, so binding fails when R.id.fl_back is absent; the description string
      // names both the field and the click method for that error.
      view = finder.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'back'");
      target.mFlBack = finder.castView(view, R.id.fl_back, "field 'mFlBack'");
      sourceView = view;
      sourceView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mWebView = finder.findRequiredViewAsType(source, R.id.wv_layout, "field 'mWebView'", WebView.class);
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.myProgressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override public void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      this.target.mFlBack = null;
      this.target.mTvTitle = null;
      this.target.mWebView = null;
      this.target.mProgressBar = null;

      sourceView.setOnClickListener(null);
      sourceView = null;

      this.target = null;
    }
  }
}
