/*
 * Fills and clears the view fields of NewSearchClubActivity. bind hands back a ViewUnbinder whose
 * constructor looks up all ten views in source by id and casts each to its field's type. unbind
 * sets the same ten fields back to null. The activity's view fields hold views only between those
 * two calls.
 */
package com.meltadex.ucar.ui.club;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.CustomSearchView;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class NewSearchClubActivity$$ViewBinder<T extends NewSearchClubActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder keeps the target, so the caller must hold on to it to clear the fields
    // later.
    return new ViewUnbinder(target, finder, source);
  }

  protected static class ViewUnbinder<T extends NewSearchClubActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup is a required one. The quoted field name is used in ButterKnife's error when an
     * id is absent from source or its view has a different type.
     */
    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", LinearLayout.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mIvSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
      target.mSearchView = finder.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", CustomSearchView.class);
      target.mLlDefault = finder.findRequiredViewAsType(source, R.id.ll_default, "field 'mLlDefault'", LinearLayout.class);
      target.mRvClub = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRvClub'", RecyclerView.class);
      target.mTvSearchType = finder.findRequiredViewAsType(source, R.id.tv_search_by_type, "field 'mTvSearchType'", TextView.class);
      target.mLlResult = finder.findRequiredViewAsType(source, R.id.ll_result, "field 'mLlResult'", LinearLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target field doubles as the bound flag: it is nulled at the end of unbind, so a second
      // unbind throws here instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mFlRight = null;
      target.mTvRight = null;
      target.mIvSearch = null;
      target.mSearchView = null;
      target.mLlDefault = null;
      target.mRvClub = null;
      target.mTvSearchType = null;
      target.mLlResult = null;
      target.mRecyclerView = null;

      this.target = null;
    }
  }
}
