/*
 * Finds the title, content, password field and the cancel and confirm containers of a
 * CommitBindAliDialog in the given source and writes them into the dialog's fields. The returned
 * Unbinder does all lookups in its constructor, and its unbind clears only its own reference to
 * the dialog.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class CommitBindAliDialog$$ViewBinder<T extends CommitBindAliDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CommitBindAliDialogUnbinder<>(target, finder, source);
  }

  protected static class CommitBindAliDialogUnbinder<T extends CommitBindAliDialog> implements Unbinder {
    protected T target;

    protected CommitBindAliDialogUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
      // The two buttons are looked up as RelativeLayout, so the layout must declare them with that
      // type or the bind fails with the field named.
      target.mRlCancel = finder.findRequiredViewAsType(source, R.id.rl_cancel, "field 'mRlCancel'", RelativeLayout.class);
      target.mEtPass = finder.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPass'", EditText.class);
      target.mRlSure = finder.findRequiredViewAsType(source, R.id.rl_sure, "field 'mRlSure'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      target = null;
    }
  }
}
