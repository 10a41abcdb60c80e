package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

/**
 * Fills the Holder's two image fields from the row view by id.
 */
public class GroupListMemberAdapter$Holder$$ViewBinder<T extends GroupListMemberAdapter.Holder> implements c_2<T> {
  @Override
  public Unbinder a(final b_2 finder, final T target, Object source) {
    return new GroupListMemberHolderUnbinder<>(target, finder, source);
  }

  protected static class GroupListMemberHolderUnbinder<T extends GroupListMemberAdapter.Holder> implements Unbinder {
    protected T target;

    protected GroupListMemberHolderUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      // The quoted field name goes with each lookup. Keep it in step with the Holder field when
      // renaming.
      target.mIvIcon = finder.a(source, R.id.iv_avatar, "field 'mIvIcon'", ImageView.class);
      target.mIvBg = finder.a(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvIcon = null;
      target.mIvBg = null;

      this.target = null;
    }
  }
}
