/*
 * Binds five views of ChangeClubActivity and connects the back and search views to its back and
 * OnSearch methods. The two clickable views have no activity fields, so the unbinder keeps them
 * itself so it can detach their listeners. unbind nulls the activity fields, removes both
 * listeners and drops the target, so a second call throws.
 */
package com.meltadex.ucar.ui.club;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyListView;

public class ChangeClubActivity$$ViewBinder<T extends ChangeClubActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ChangeClubUnbinder<>(target, finder, source);
  }

  protected static class ChangeClubUnbinder<T extends ChangeClubActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the back listener.
     */
    private View backView;

    /**
     * Kept only so unbind can detach the search listener.
     */
    private View searchView;

    /**
     * target is final because both anonymous listeners capture it.
     */
    protected ChangeClubUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // Both list ids must resolve to MyListView instances, or the lookup fails.
      target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", MyListView.class);
      target.mLlData1 = finder.findRequiredViewAsType(source, R.id.ll_list_1, "field 'mLlData1'", LinearLayout.class);
      target.mListView2 = finder.findRequiredViewAsType(source, R.id.listView2, "field 'mListView2'", MyListView.class);
      target.mLlData2 = finder.findRequiredViewAsType(source, R.id.ll_list_2, "field 'mLlData2'", LinearLayout.class);
      backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.back();
        }
      });
      // A search tap calls OnSearch, debounced in the same way as back.
      searchView = finder.findRequiredView(source, R.id.tv_search, "method 'OnSearch'");
      searchView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.OnSearch();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mListView = null;
      target.mLlData1 = null;
      target.mListView2 = null;
      target.mLlData2 = null;

      // Each listener is removed before its view reference is dropped, so the views stop calling
      // into the activity.
      backView.setOnClickListener(null);
      backView = null;
      searchView.setOnClickListener(null);
      searchView = null;

      this.target = null;
    }
  }
}
