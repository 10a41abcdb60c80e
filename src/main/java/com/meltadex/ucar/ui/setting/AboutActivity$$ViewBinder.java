/*
 * Binds AboutActivity's layout for Butter Knife. The unbinder's constructor fills the title and
 * version fields and attaches click listeners that forward to showDialog, back and userProtocol.
 * It keeps the three clickable views so unbind can detach their listeners and null the fields;
 * afterwards that unbinder cannot be used again.
 */
package com.meltadex.ucar.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new AboutUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between bind and unbind; a null target marks it as
   * already unbound.
   */
  protected static class AboutUnbinder<T extends AboutActivity> implements Unbinder {
    protected T target;

    private View versionView;

    private View backView;

    private View protocolView;

    protected AboutUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // One lookup of the version view serves both the mTvVersion field and its click handler.
      view = finder.findRequiredView(source, R.id.tv_current_version, "field 'mTvVersion' and method 'showDialog'");
      target.mTvVersion = (TextView) finder.castView(view, R.id.tv_current_version, "field 'mTvVersion'");
      versionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.showDialog();
        }
      });
      view = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.back();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_user_protocol, "method 'userProtocol'");
      protocolView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.userProtocol();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind lands here because the first one nulled target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvVersion = null;

      // Detaching listeners drops the anonymous listeners' hold on the activity before the view
      // references go.
      versionView.setOnClickListener(null);
      versionView = null;
      backView.setOnClickListener(null);
      backView = null;
      protocolView.setOnClickListener(null);
      protocolView = null;

      this.target = null;
    }
  }
}
