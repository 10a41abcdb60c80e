/*
 * Binds a ChangeClubAdapter.Holder's club image, club name and choose mark from a row view, and
 * clears them on unbind. The unbinder from bind performs every lookup in its constructor and keeps
 * the holder until unbind.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ChangeClubAdapter$Holder$$ViewBinder<T extends ChangeClubAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ChangeClubHolderUnbinder<>(target, finder, source);
  }

  protected static class ChangeClubHolderUnbinder<T extends ChangeClubAdapter.Holder> implements Unbinder {
    protected T target;

    protected ChangeClubHolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The club image comes from view id iv_avatar. All three lookups are required and throw,
      // naming the field, when a view is missing or of the wrong class.
      target.mIvClub = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvClub'", ImageView.class);
      target.mTvClub = finder.findRequiredViewAsType(source, R.id.tv_club, "field 'mTvClub'", TextView.class);
      target.mIvChoose = finder.findRequiredViewAsType(source, R.id.iv_choose, "field 'mIvChoose'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind throws, since target is null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvClub = null;
      target.mTvClub = null;
      target.mIvChoose = null;

      this.target = null;
    }
  }
}
