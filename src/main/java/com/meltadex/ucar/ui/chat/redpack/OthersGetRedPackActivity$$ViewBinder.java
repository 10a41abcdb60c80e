/*
 * Attaches the back frame, title text and list view of an OthersGetRedPackActivity. The Binding
 * constructor looks each view up by id as a required view and stores it in the target's field.
 * unbind nulls all three fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.meltadex.ucar.ui.chat.redpack;

import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class OthersGetRedPackActivity$$ViewBinder<T extends OthersGetRedPackActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder binder, final T target, Object source) {
    return new Binding<T>(target, binder, source);
  }

  protected static class Binding<T extends OthersGetRedPackActivity> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder binder, Object source) {
      this.target = target;

      target.mFlBack = binder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = binder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mListView = binder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mListView = null;

      // Clearing the target is what makes a repeated unbind fail fast.
      this.target = null;
    }
  }
}
