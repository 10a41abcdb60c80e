/*
 * Links the club list fragment's list field to the view with id listView and clears it on unbind.
 * bind creates an unbinder that does the lookup in its constructor. Calling unbind a second time
 * throws, because the first call nulls the target.
 */
package com.meltadex.ucar.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.xlistview.XListView;

public class UserCarClubListFragment$$ViewBinder<T extends UserCarClubListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }

  protected static class FragmentUnbinder<T extends UserCarClubListFragment> implements Unbinder {
    protected T target;

    protected FragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The lookup is required, so a layout without listView fails when bind is called.
      target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", XListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;

      this.target = null;
    }
  }
}
