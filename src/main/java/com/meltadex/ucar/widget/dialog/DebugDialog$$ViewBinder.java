/*
 * Binds the radio group, text input and the cancel and confirm texts of a DebugDialog from the
 * given source. Each lookup is typed and required and runs inside the Unbinder's constructor, and
 * unbind clears only the binder's hold on the dialog.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class DebugDialog$$ViewBinder<T extends DebugDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new DebugDialogUnbinder<>(target, finder, source);
  }

  protected static class DebugDialogUnbinder<T extends DebugDialog> implements Unbinder {
    protected T target;

    protected DebugDialogUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // rg_layout must be a RadioGroup, because the dialog later calls check on this field and
      // reads the checked id from it.
      target.mRgLayout = finder.findRequiredViewAsType(source, R.id.rg_layout, "field 'mRgLayout'", RadioGroup.class);
      target.mEtInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
      target.mTvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
      target.mTvSure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    }

    @Override
    public void unbind() {
      target = null;
    }
  }
}
