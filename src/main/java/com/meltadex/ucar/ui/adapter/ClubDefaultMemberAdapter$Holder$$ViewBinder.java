/*
 * Binds the two views of a default-member list row to a ClubDefaultMemberAdapter.Holder and
 * releases them again. bind returns an unbinder whose constructor looks up each view by id and
 * assigns it to the holder; findRequiredViewAsType throws if a view is missing or has another
 * type. unbind nulls both fields and then the stored target.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ClubDefaultMemberAdapter$Holder$$ViewBinder<T extends ClubDefaultMemberAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new DefaultMemberHolderUnbinder<T>(target, finder, source);
  }

  protected static class DefaultMemberHolderUnbinder<T extends ClubDefaultMemberAdapter.Holder> implements Unbinder {
    protected T target;

    protected DefaultMemberHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_vote_icon, "field 'mIvIcon'", ImageView.class);
      target.mTvMembers = finder.findRequiredViewAsType(source, R.id.tv_club_members, "field 'mTvMembers'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind works only once: after the first call target is null, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvIcon = null;
      target.mTvMembers = null;

      this.target = null;
    }
  }
}
