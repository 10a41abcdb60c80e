/*
 * Connects a TextareaDialog to its title, input, length counter, sure button and close icon. The
 * Binder constructor finds each view by id in source and assigns it to the dialog's field, failing
 * if one is missing or has the wrong type. unbind nulls all five fields and the target, and it
 * throws if it runs a second time.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class TextareaDialog$$ViewBinder<T extends TextareaDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binder<>(target, finder, source);
  }

  protected static class Binder<T extends TextareaDialog> implements Unbinder {
    protected T target;

    protected Binder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // mEtInput is public in the dialog, but the binder fills it the same way as the
      // package-private fields.
      target.mEtInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
      target.mTvWordLength = finder.findRequiredViewAsType(source, R.id.tv_word_length, "field 'mTvWordLength'", TextView.class);
      target.mTvSure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
      target.mIvClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mEtInput = null;
      target.mTvWordLength = null;
      target.mTvSure = null;
      target.mIvClose = null;

      this.target = null;
    }
  }
}
