/*
 * Finds the avatar and name views of an ExperienceTopAdapter.Holder in a row and returns an
 * Unbinder that clears both. A second unbind throws.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ExperienceTopAdapter$Holder$$ViewBinder<T extends ExperienceTopAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ExperienceTopHolderUnbinder<>(target, finder, source);
  }

  protected static class ExperienceTopHolderUnbinder<T extends ExperienceTopAdapter.Holder> implements Unbinder {
    protected T target;

    protected ExperienceTopHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Throws if iv_avatar or tv_name is absent or of another type, naming the field in the
      // message.
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvAvatar = null;
      target.mTvName = null;

      // Clearing the target last makes this Unbinder single-use.
      this.target = null;
    }
  }
}
