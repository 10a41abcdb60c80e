package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

import butterknife.a.b_2;
import butterknife.a.c_2;

/**
 * Binder for ClubHomeLayoutAdapter.Holder. Its Unbinder assigns the icon and title views found in
 * source.
 */
public class ClubHomeLayoutAdapter$Holder$$ViewBinder<T extends ClubHomeLayoutAdapter.Holder> implements c_2<T> {
  @Override
  public Unbinder a(final b_2 finder, final T target, Object source) {
    return new HomeLayoutHolderUnbinder<T>(target, finder, source);
  }

  protected static class HomeLayoutHolderUnbinder<T extends ClubHomeLayoutAdapter.Holder> implements Unbinder {
    protected T target;

    protected HomeLayoutHolderUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      // iv_layout and tv_title must stay the ids used in Holder's @BindView annotations.
      target.mIvIcon = finder.a(source, R.id.iv_layout, "field 'mIvIcon'", ImageView.class);
      target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvIcon = null;
      target.mTvTitle = null;

      this.target = null;
    }
  }
}
