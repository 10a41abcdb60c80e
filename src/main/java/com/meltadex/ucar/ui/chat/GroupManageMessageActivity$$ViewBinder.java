package com.meltadex.ucar.ui.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Binds the title and recycler view fields and routes back clicks to back().
 */
public class GroupManageMessageActivity$$ViewBinder<T extends GroupManageMessageActivity> implements c_2<T> {
  @Override
  public Unbinder a(b_2 finder, T target, Object source) {
    return new GroupManageViewUnbinder<>(target, finder, source);
  }

  protected static class GroupManageViewUnbinder<T extends GroupManageMessageActivity> implements Unbinder {
    protected T target;

    private View backView;

    protected GroupManageViewUnbinder(final T target, b_2 finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // initData configures mRecycleView, so this binding must be in place first.
      target.mRecycleView = finder.a(source, R.id.recycle_view, "field 'mRecycleView'", SuperRecyclerView.class);
      backView = finder.a(source, R.id.fl_back, "method 'back'");
      backView.setOnClickListener(new butterknife.a.a_2() {
        @Override
        public void a(View view) {
          target.back();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mRecycleView = null;

      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
