/*
 * Attaches the back frame and list view of an ExpRedPackDetailActivity. The Binding constructor
 * looks each view up by id as a required view and stores it in the target's field. unbind nulls
 * both fields and then the stored target.
 */
package com.meltadex.ucar.ui.chat.redpack;

import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ExpRedPackDetailActivity$$ViewBinder<T extends ExpRedPackDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder binder, final T target, Object source) {
    return new Binding<T>(target, binder, source);
  }

  protected static class Binding<T extends ExpRedPackDetailActivity> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder binder, Object source) {
      this.target = target;

      target.mFlBack = binder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mListView = binder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mListView = null;

      this.target = null;
    }
  }
}
