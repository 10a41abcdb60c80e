/*
 * Binds LuxuryCarActivity's six view fields to the views with matching ids in its layout, and
 * clears them again on unbind. bind returns a Binding that fills every field in its constructor;
 * unbind then nulls those same fields and forgets the target, so one Binding covers a single bind
 * and unbind cycle.
 */
package com.meltadex.ucar.ui.entertainment;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class LuxuryCarActivity$$ViewBinder<T extends LuxuryCarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends LuxuryCarActivity> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup searches source for the id and casts the view to the given class; the quoted
      // string describes the field if the lookup fails. The fields are package-private in the
      // activity, which lets this class in the same package assign them.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.com_tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
      target.mLlNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTabLayout = null;
      target.mFlRight = null;
      target.mIvRight = null;
      target.mRecyclerView = null;
      target.mLlNoData = null;

      // Dropping the target last ends this Binding's reference to the activity and marks the
      // Binding as spent.
      this.target = null;
    }
  }
}
