/*
 * Wires the four view fields of an ArrivedActivity to views looked up by resource id in the given
 * source, and clears them again on unbind. bind creates an ArrivedViewUnbinder whose constructor
 * does every lookup, so the fields are set by the time bind returns.
 */
package com.meltadex.ucar.ui.club.engineerask;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ArrivedActivity$$ViewBinder<T extends ArrivedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ArrivedViewUnbinder<T>(target, finder, source);
  }

  protected static class ArrivedViewUnbinder<T extends ArrivedActivity> implements Unbinder {
    protected T target;

    protected ArrivedViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with the quoted field name if the id is absent from the
      // layout or the view has another type, so a layout change shows up at bind time.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.com_tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws rather than doing nothing, because target is nulled at the end of
      // the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mFlBack = null;
      target.mTabLayout = null;
      target.mRecyclerView = null;

      this.target = null;
    }
  }
}
