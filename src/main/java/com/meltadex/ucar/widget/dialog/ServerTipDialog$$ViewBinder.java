/*
 * Connects a ServerTipDialog to the four views in its content. bind creates a Binder, whose
 * constructor looks up each view by id in source and stores it in the dialog's matching field. The
 * lookup fails if a view is missing or has the wrong type. unbind reverses this by nulling those
 * fields and dropping the target, and it may run only once.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ServerTipDialog$$ViewBinder<T extends ServerTipDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binder<>(target, finder, source);
  }

  protected static class Binder<T extends ServerTipDialog> implements Unbinder {
    protected T target;

    protected Binder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name only appears in the error message raised when the view is not found.
      target.mTvContent = finder.findRequiredViewAsType(source, R.id.showMessage, "field 'mTvContent'", TextView.class);
      target.mRlCancel = finder.findRequiredViewAsType(source, R.id.rl_cancel, "field 'mRlCancel'", RelativeLayout.class);
      target.mTVLeft = finder.findRequiredViewAsType(source, R.id.tv_left, "field 'mTVLeft'", TextView.class);
      target.mRlSure = finder.findRequiredViewAsType(source, R.id.rl_sure, "field 'mRlSure'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind clears target at its end, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvContent = null;
      target.mRlCancel = null;
      target.mTVLeft = null;
      target.mRlSure = null;

      this.target = null;
    }
  }
}
