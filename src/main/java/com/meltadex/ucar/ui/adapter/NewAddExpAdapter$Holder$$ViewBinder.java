/*
 * Binds the seven views of an experience row into NewAddExpAdapter.Holder and nulls them on
 * unbind. Those views are its photo, summary field, add button, video badge, swipe row and two
 * action labels. bind creates ExpHolderUnbinder, whose constructor runs every lookup, and the
 * guard in unbind allows a single call.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.SwipeLinearLayout;

public class NewAddExpAdapter$Holder$$ViewBinder<T extends NewAddExpAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ExpHolderUnbinder<T>(target, finder, source);
  }

  protected static class ExpHolderUnbinder<T extends NewAddExpAdapter.Holder> implements Unbinder {
    protected T target;

    protected ExpHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: a missing id or a view of another class throws with the quoted
      // field name. This holds for the EditText and SwipeLinearLayout fields as well.
      target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_exp_photo, "field 'mIvPhoto'", ImageView.class);
      target.mEtSum = finder.findRequiredViewAsType(source, R.id.et_exp_summery, "field 'mEtSum'", EditText.class);
      target.mIvAdd = finder.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
      target.mIvVideoLogo = finder.findRequiredViewAsType(source, R.id.iv_video_logo, "field 'mIvVideoLogo'", ImageView.class);
      target.mSwipeLayout = finder.findRequiredViewAsType(source, R.id.swipelayout, "field 'mSwipeLayout'", SwipeLinearLayout.class);
      target.mTvChange = finder.findRequiredViewAsType(source, R.id.tv_change_image, "field 'mTvChange'", TextView.class);
      target.mTvDelete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvPhoto = null;
      target.mEtSum = null;
      target.mIvAdd = null;
      target.mIvVideoLogo = null;
      target.mSwipeLayout = null;
      target.mTvChange = null;
      // mSumWatcher is not a bound view, so it is left untouched here.
      target.mTvDelete = null;

      this.target = null;
    }
  }
}
