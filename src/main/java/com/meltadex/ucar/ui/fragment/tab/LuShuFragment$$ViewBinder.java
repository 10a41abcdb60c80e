/*
 * Butter Knife binder for LuShuFragment. BoundViews looks up three image views and the horizontal
 * recycler view by id in the source and stores them on the fragment, throwing if any is missing or
 * has another type. unbind() clears those four fields and then the target reference, and a second
 * call throws IllegalStateException.
 */
package com.meltadex.ucar.ui.fragment.tab;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class LuShuFragment$$ViewBinder<T extends LuShuFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new BoundViews<>(target, finder, source);
  }

  protected static class BoundViews<T extends LuShuFragment> implements Unbinder {
    protected T target;

    protected BoundViews(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvAllLuShu = finder.findRequiredViewAsType(source, R.id.iv_all_lu_shu, "field 'mIvAllLuShu'", ImageView.class);
      target.mIvRoadLine = finder.findRequiredViewAsType(source, R.id.iv_road_line, "field 'mIvRoadLine'", ImageView.class);
      // mIvCasual is bound to the iv_look id, which is the id that LuShuFragment.onClick matches
      // for the casual-look screen.
      target.mIvCasual = finder.findRequiredViewAsType(source, R.id.iv_look, "field 'mIvCasual'", ImageView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is set to null only after this check, so this check is what catches a repeated
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvAllLuShu = null;
      target.mIvRoadLine = null;
      target.mIvCasual = null;
      target.mRecyclerView = null;

      this.target = null;
    }
  }
}
