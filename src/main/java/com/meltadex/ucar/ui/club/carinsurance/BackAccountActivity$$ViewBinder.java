/*
 * Binds BackAccountActivity's title and two input fields by id, and wires the back and commit
 * views to back() and commit(). The two click views are kept in the unbinder itself, so unbind can
 * detach their listeners before dropping them.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class BackAccountActivity$$ViewBinder<T extends BackAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new BackAccountActivityUnbinder<>(target, finder, source);
  }
  
  protected static class BackAccountActivityUnbinder<T extends BackAccountActivity> implements Unbinder {
    protected T target;

    private View backView;

    private View commitView;

    protected BackAccountActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mEtName = finder.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtName'", EditText.class);
      target.mEtAli = finder.findRequiredViewAsType(source, R.id.et_ali_account, "field 'mEtAli'", EditText.class);
      backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      // DebouncingOnClickListener passes one click and ignores further ones until a reset posted
      // to the main thread runs, so a double tap calls the method once.
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.back();
        }
      });
      commitView = finder.findRequiredView(source, R.id.tv_commit, "method 'commit'");
      commitView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.commit();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mEtName = null;
      target.mEtAli = null;

      // Listeners are removed before the references are nulled, so the views stop calling into the
      // released target.
      backView.setOnClickListener(null);
      backView = null;
      commitView.setOnClickListener(null);
      commitView = null;

      this.target = null;
    }
  }
}
