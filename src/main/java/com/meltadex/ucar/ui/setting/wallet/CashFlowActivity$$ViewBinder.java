/*
 * Connects a CashFlowActivity to its layout: the ViewUnbinder constructor looks up the back frame,
 * the title and the XListView by id and stores them in the activity's fields. unbind clears them
 * again and throws if it is called a second time.
 */
package com.meltadex.ucar.ui.setting.wallet;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.xlistview.XListView;

public class CashFlowActivity$$ViewBinder<T extends CashFlowActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding is done by the constructor, and the returned unbinder is what releases the three
    // view references.
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends CashFlowActivity> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", XListView.class);
    }

    @Override
    public void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mListView = null;
      this.target = null;
    }
  }
}
