/*
 * Binds the eight view fields of SearchTopicActivity to views looked up by id in the given source,
 * and clears them again on unbind. bind returns an ActivityUnbinder whose constructor does every
 * lookup, so the fields are filled as soon as bind returns. Calling unbind on that object nulls
 * the fields and then its own activity reference, so a second unbind throws.
 */
package com.meltadex.ucar.ui.club.chatroom;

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

public class SearchTopicActivity$$ViewBinder<T extends SearchTopicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a fresh unbinder that has already done the lookups; the caller must keep it
    // in order to clear the fields later.
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends SearchTopicActivity> implements Unbinder {
    protected T activity;

    protected ActivityUnbinder(T activity, Finder finder, Object source) {
      this.activity = activity;

      // findRequiredViewAsType fails when the id is absent or the view is not of the given class;
      // the quoted text names the field in that error.
      activity.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      activity.mIvSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
      activity.mSearchView = finder.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", CustomSearchView.class);
      activity.mLlDefault = finder.findRequiredViewAsType(source, R.id.ll_default, "field 'mLlDefault'", LinearLayout.class);
      activity.mRvClub = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRvClub'", RecyclerView.class);
      activity.mTvSearchType = finder.findRequiredViewAsType(source, R.id.tv_search_by_type, "field 'mTvSearchType'", TextView.class);
      activity.mTvResult = finder.findRequiredViewAsType(source, R.id.tv_search_result, "field 'mTvResult'", TextView.class);
      activity.mRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
      T activity = this.activity;
      // A null reference means this unbinder already ran, so unbind works once per bind.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");

      activity.mFlBack = null;
      activity.mIvSearch = null;
      activity.mSearchView = null;
      activity.mLlDefault = null;
      activity.mRvClub = null;
      activity.mTvSearchType = null;
      activity.mTvResult = null;
      activity.mRecyclerView = null;

      this.activity = null;
    }
  }
}
