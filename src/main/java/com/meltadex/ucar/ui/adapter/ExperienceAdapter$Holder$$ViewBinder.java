/*
 * Fills six view fields of an ExperienceAdapter.Holder from an inflated row and returns an
 * Unbinder that nulls them again. Unbinding twice throws.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyGridView;

public class ExperienceAdapter$Holder$$ViewBinder<T extends ExperienceAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ExperienceHolderUnbinder<>(target, finder, source);
  }

  protected static class ExperienceHolderUnbinder<T extends ExperienceAdapter.Holder> implements Unbinder {
    protected T target;

    protected ExperienceHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is missing or the view has a different type; the quoted
      // string names the field in that message.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
      // mIvContent is bound to iv_view, so its field name and id differ; mIvCreate is bound to
      // iv_create.
      target.mIvContent = finder.findRequiredViewAsType(source, R.id.iv_view, "field 'mIvContent'", ImageView.class);
      target.mIvCreate = finder.findRequiredViewAsType(source, R.id.iv_create, "field 'mIvCreate'", ImageView.class);
      target.mGvLike = finder.findRequiredViewAsType(source, R.id.gv_like, "field 'mGvLike'", MyGridView.class);
      target.mTvCount = finder.findRequiredViewAsType(source, R.id.tv_user_count, "field 'mTvCount'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end, so this check makes a second unbind fail loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvContent = null;
      target.mIvContent = null;
      target.mIvCreate = null;
      target.mGvLike = null;
      target.mTvCount = null;

      // After this, the Unbinder holds no holder reference.
      this.target = null;
    }
  }
}
