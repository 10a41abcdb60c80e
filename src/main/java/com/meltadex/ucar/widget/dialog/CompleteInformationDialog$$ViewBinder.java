/*
 * Fills the two gender icons and the next and confirm buttons of a CompleteInformationDialog from
 * the given source, performing each typed, required lookup inside the Unbinder's constructor. The
 * dialog's other views are not touched here, and unbind clears only the binder's own reference.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class CompleteInformationDialog$$ViewBinder<T extends CompleteInformationDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CompleteInformationDialogUnbinder<>(target, finder, source);
  }

  protected static class CompleteInformationDialogUnbinder<T extends CompleteInformationDialog> implements Unbinder {
    protected T target;

    protected CompleteInformationDialogUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvMale = finder.findRequiredViewAsType(source, R.id.iv_gender_male, "field 'mIvMale'", ImageView.class);
      target.mIvFemale = finder.findRequiredViewAsType(source, R.id.iv_gender_female, "field 'mIvFemale'", ImageView.class);
      // Both buttons are typed as TextView, so the layout's btn_next and btn_sure must be
      // TextViews or subclasses of it.
      target.mBtnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", TextView.class);
      target.mBtnSure = finder.findRequiredViewAsType(source, R.id.btn_sure, "field 'mBtnSure'", TextView.class);
    }

    @Override
    public void unbind() {
      target = null;
    }
  }
}
