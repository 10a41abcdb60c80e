/*
 * Binds MyPrivacyActivity's back button frame, title text and list view to the activity's fields
 * by view id, and clears them again. bind hands back an unbinder whose constructor does the
 * lookups at once, so every field is set before bind returns.
 */
package com.meltadex.ucar.ui.setting;

import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class MyPrivacyActivity$$ViewBinder<T extends MyPrivacyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new MyPrivacyUnbinder<>(target, finder, source);
  }

  protected static class MyPrivacyUnbinder<T extends MyPrivacyActivity> implements Unbinder {
    protected T target;

    protected MyPrivacyUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is missing from source or names a view of another
      // type; the quoted string names the field in that error.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mListView = null;
    }
  }
}
