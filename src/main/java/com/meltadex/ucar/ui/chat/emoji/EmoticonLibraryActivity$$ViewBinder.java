/*
 * Copies four views of the emoticon library screen into the activity's fields and wires the right
 * and back frames to its myEmotion and back methods. The unbinder keeps both clickable views so
 * that unbind can remove their listeners as well as null the fields. After unbind the target is
 * null and a second call throws.
 */
package com.meltadex.ucar.ui.chat.emoji;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class EmoticonLibraryActivity$$ViewBinder<T extends EmoticonLibraryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new EmoticonLibraryUnbinder<>(target, finder, source);
  }

  protected static class EmoticonLibraryUnbinder<T extends EmoticonLibraryActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach this view's click listener.
     */
    private View myEmotionView;

    private View backView;

    protected EmoticonLibraryUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.superRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycle_view, "field 'superRecyclerView'", SuperRecyclerView.class);
      target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
      View view;
      // Looked up without a type check, since only a click listener is attached; the quoted text
      // names the method if fl_right is missing.
      view = finder.findRequiredView(source, R.id.fl_right, "method 'myEmotion'");
      myEmotionView = view;
      // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
      // runs myEmotion once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myEmotion();
        }
      });
      view = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.superRecyclerView = null;
      target.mTvTips = null;

      // Removing the listener also drops the anonymous class's hold on target.
      myEmotionView.setOnClickListener(null);
      myEmotionView = null;
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
