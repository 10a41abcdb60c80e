/*
 * Binds and clears the three view fields of ActGalleryAdapter.Holder. bind creates a
 * HolderUnbinder whose constructor looks up the time text, the other text and the photo grid by id
 * in the source and assigns them. unbind later sets them back to null.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyGridView;

public class ActGalleryAdapter$Holder$$ViewBinder<T extends ActGalleryAdapter.Holder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HolderUnbinder<>(target, finder, source);
  }

  protected static class HolderUnbinder<T extends ActGalleryAdapter.Holder> implements Unbinder {
    protected T target;

    protected HolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of another type throws instead of leaving
      // the field null.
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
      target.mTvOther = finder.findRequiredViewAsType(source, R.id.tv_other, "field 'mTvOther'", TextView.class);
      target.mGvPhoto = finder.findRequiredViewAsType(source, R.id.gv_photo, "field 'mGvPhoto'", MyGridView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTime = null;
      target.mTvOther = null;
      target.mGvPhoto = null;

      this.target = null;
    }
  }
}
