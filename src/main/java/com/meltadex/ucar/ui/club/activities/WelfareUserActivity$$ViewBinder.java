package com.meltadex.ucar.ui.club.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Binder for WelfareUserActivity; it writes the activity's view fields directly, so they must stay
 * non-private.
 */
public class WelfareUserActivity$$ViewBinder<T extends WelfareUserActivity> implements c_2<T> {
  @Override
  public Unbinder a(b_2 finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends WelfareUserActivity> implements Unbinder {
    protected T activity;

    private View backView;

    protected ViewUnbinder(final T activity, b_2 finder, Object source) {
      this.activity = activity;

      activity.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      activity.mRecyclerView = finder.a(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
      // fl_back is bound only for its click; tapping it calls back(), which finishes the activity.
      backView = finder.a(source, R.id.fl_back, "method 'back'");
      backView.setOnClickListener(new a_2() {
        @Override
        public void a(View view) {
          activity.back();
        }
      });
    }

    @Override
    public void unbind() {
      T activity = this.activity;
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");

      activity.mTvTitle = null;
      activity.mRecyclerView = null;

      backView.setOnClickListener(null);
      backView = null;

      this.activity = null;
    }
  }
}
