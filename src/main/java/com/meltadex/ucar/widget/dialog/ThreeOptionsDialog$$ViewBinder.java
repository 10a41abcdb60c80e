/*
 * Connects a ThreeOptionsDialog to its submit and cancel buttons, its title and the container that
 * holds the picker. The Binder constructor finds each view by id in source and stores it in the
 * dialog, failing if any is absent. unbind nulls the four fields and the target, and it rejects a
 * second call.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ThreeOptionsDialog$$ViewBinder<T extends ThreeOptionsDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binder<>(target, finder, source);
  }

  protected static class Binder<T extends ThreeOptionsDialog> implements Unbinder {
    protected T target;

    protected Binder(T target, Finder finder, Object source) {
      this.target = target;

      target.mBtnSubmit = finder.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
      target.mBtnCancel = finder.findRequiredViewAsType(source, R.id.btnCancel, "field 'mBtnCancel'", Button.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      // The picker container is looked up as a plain View. The dialog later builds
      // OptionsPickerView around it.
      target.optionspicker = finder.findRequiredView(source, R.id.optionspicker, "field 'optionspicker'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind, target is null, so a repeated call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBtnSubmit = null;
      target.mBtnCancel = null;
      target.tvTitle = null;
      target.optionspicker = null;

      this.target = null;
    }
  }
}
