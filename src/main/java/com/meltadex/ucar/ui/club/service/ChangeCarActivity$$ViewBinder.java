package com.meltadex.ucar.ui.club.service;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Binds the title and list fields and the back click for ChangeCarActivity.
 */
public class ChangeCarActivity$$ViewBinder<T extends ChangeCarActivity> implements c_2<T> {
  @Override
  public Unbinder a(b_2 finder, final T target, Object source) {
    return new BinderHolder<>(target, finder, source);
  }

  protected static class BinderHolder<T extends ChangeCarActivity> implements Unbinder {
    protected T target;

    private View backView;

    protected BinderHolder(final T target, b_2 finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mRecyclerView = finder.a(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);

      // fl_back is looked up only to attach back(). It is not stored in a field.
      backView = finder.a(source, R.id.fl_back, "method 'back'");
      backView.setOnClickListener(new a_2() {
        @Override
        public void a(View view) {
          target.back();
        }
      });
    }

    /**
     * Clears the bound fields and the click listener, so the views no longer refer to the
     * activity.
     */
    public void unbind() {
      T target = this.target;

      target.mTvTitle = null;
      target.mRecyclerView = null;

      backView.setOnClickListener(null);
      backView = null;
    }
  }
}
