/*
 * Fills each view field of a club list row holder by looking its id up in a source, and clears
 * those fields again when unbound. bind does no lookups itself: it returns an unbinder whose
 * constructor runs every lookup at once, so the holder's fields are set as soon as bind returns.
 * unbind nulls the same ten fields and then drops its own target reference. Because of that, an
 * unbinder can be used once only, and a second unbind call throws.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.expandablelayout.ExpandableLayout;

public class NewClubListAdapter$ClubListHolder$$ViewBinder<T extends NewClubListAdapter.ClubListHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder keeps the target so that unbind can later clear exactly the fields it set here.
    return new ClubListHolderUnbinder<>(target, finder, source);
  }

  protected static class ClubListHolderUnbinder<T extends NewClubListAdapter.ClubListHolder> implements Unbinder {
    protected T target;

    protected ClubListHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed, and the quoted field name is passed to the library so a
      // failed lookup can name the field it was for.
      target.mLlTitle = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
      target.mIvLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
      target.mTvClubName = finder.findRequiredViewAsType(source, R.id.tv_club_name, "field 'mTvClubName'", TextView.class);
      target.mTvClubLocal = finder.findRequiredViewAsType(source, R.id.tv_club_local, "field 'mTvClubLocal'", TextView.class);
      target.mExpandLayout = finder.findRequiredViewAsType(source, R.id.expandable_layout, "field 'mExpandLayout'", ExpandableLayout.class);
      target.mIvClubIcon = finder.findRequiredViewAsType(source, R.id.iv_club_icon, "field 'mIvClubIcon'", ImageView.class);
      target.mTvClubLevel = finder.findRequiredViewAsType(source, R.id.tv_club_level, "field 'mTvClubLevel'", TextView.class);
      target.mTvClubContent = finder.findRequiredViewAsType(source, R.id.tv_club_content_count, "field 'mTvClubContent'", TextView.class);
      target.mTvClubMembers = finder.findRequiredViewAsType(source, R.id.tv_club_members, "field 'mTvClubMembers'", TextView.class);
      // The id tv_club_photos fills mTvClubShare; the holder's annotations use the same pairing,
      // so the two must change together.
      target.mTvClubShare = finder.findRequiredViewAsType(source, R.id.tv_club_photos, "field 'mTvClubShare'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails here instead of clearing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLlTitle = null;
      target.mIvLeft = null;
      target.mTvClubName = null;
      target.mTvClubLocal = null;
      target.mExpandLayout = null;
      target.mIvClubIcon = null;
      target.mTvClubLevel = null;
      target.mTvClubContent = null;
      target.mTvClubMembers = null;
      target.mTvClubShare = null;

      // Dropping the target last makes the null check above trip on any later call.
      this.target = null;
    }
  }
}
