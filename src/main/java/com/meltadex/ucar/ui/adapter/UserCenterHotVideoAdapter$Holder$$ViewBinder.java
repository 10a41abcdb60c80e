/*
 * Binds the photo and delete ImageViews of a UserCenterHotVideoAdapter row into its Holder and
 * releases them. bind creates an unbinder whose constructor fetches iv_photo and iv_delete as
 * required ImageViews. unbind nulls both fields and the stored holder, and a second unbind throws
 * because the target is already cleared.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class UserCenterHotVideoAdapter$Holder$$ViewBinder<T extends UserCenterHotVideoAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new HotVideoHolderUnbinder<>(target, finder, source);
  }

  protected static class HotVideoHolderUnbinder<T extends UserCenterHotVideoAdapter.Holder> implements Unbinder {
    protected T target;

    protected HotVideoHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
      target.mIvDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvPhoto = null;
      target.mIvDelete = null;

      this.target = null;
    }
  }
}
