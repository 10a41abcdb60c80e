/*
 * Connects GetClubCarIconActivity to its layout: bind creates a GetClubCarIconBinding, whose
 * constructor looks up five required views in source and stores them in the activity's fields, and
 * unbind later sets those fields back to null. One binding object serves one bind and unbind pair.
 */
package com.meltadex.ucar.ui.club.caricon;

import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class GetClubCarIconActivity$$ViewBinder<T extends com.meltadex.ucar.ui.club.caricon.GetClubCarIconActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new GetClubCarIconBinding<T>(target, finder, source);
  }

  protected static class GetClubCarIconBinding<T extends com.meltadex.ucar.ui.club.caricon.GetClubCarIconActivity> implements Unbinder {
    protected T target;

    protected GetClubCarIconBinding(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails at bind time if an id is absent or the view has another type;
      // the quoted field text only feeds that error. Note that mGvRight takes the gv_per id.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvInfo = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
      target.mGvRight = finder.findRequiredViewAsType(source, R.id.gv_per, "field 'mGvRight'", GridView.class);
      target.mTvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same binding throws here, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mTvInfo = null;
      target.mGvRight = null;
      target.mTvStatus = null;

      this.target = null;
    }
  }
}
