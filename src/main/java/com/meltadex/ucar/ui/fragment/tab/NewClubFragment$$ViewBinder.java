/*
 * Binds the six view fields of NewClubFragment to views found by id in a source object, and clears
 * them again on unbind. bind creates an UnbinderImpl whose constructor does every lookup at once
 * and keeps the target, so unbind can later null the same fields.
 */
package com.meltadex.ucar.ui.fragment.tab;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class NewClubFragment$$ViewBinder<T extends NewClubFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new UnbinderImpl<>(target, finder, source);
  }

  protected static class UnbinderImpl<T extends NewClubFragment> implements Unbinder {
    protected T target;

    protected UnbinderImpl(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup uses ButterKnife's required variant, so a missing id or a view of the wrong
      // class fails the whole bind, and the quoted field name appears in the error message.
      target.mTvClubName = finder.findRequiredViewAsType(source, R.id.tv_club_name, "field 'mTvClubName'", TextView.class);
      target.mLlClub = finder.findRequiredViewAsType(source, R.id.ll_club, "field 'mLlClub'", LinearLayout.class);
      target.mLlChat = finder.findRequiredViewAsType(source, R.id.ll_chat, "field 'mLlChat'", LinearLayout.class);
      target.mLlSetting = finder.findRequiredViewAsType(source, R.id.ll_setting, "field 'mLlSetting'", LinearLayout.class);
      target.mTvApplyStatus = finder.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'mTvApplyStatus'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and returns early, so calling unbind twice
      // is harmless.
      if (target == null) {
        return;
      }
      target.mTvClubName = null;
      target.mLlClub = null;
      target.mLlChat = null;
      target.mLlSetting = null;
      target.mTvApplyStatus = null;
      target.mRecyclerView = null;
      this.target = null;
    }
  }
}
